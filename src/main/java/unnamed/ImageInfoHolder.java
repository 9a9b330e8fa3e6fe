/*
 * Wraps frame metadata and exposes the frame's timestamp.
 */
package unnamed;

public final class ImageInfoHolder {

  public final FrameInfo frameInfo;

  public ImageInfoHolder(FrameInfo frameInfo) {
    this.frameInfo = frameInfo;
  }

  public long getTimestamp() {
    return frameInfo.timestamp;
  }
}
