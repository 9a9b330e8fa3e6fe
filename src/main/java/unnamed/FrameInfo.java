/*
 * Capture metadata for a frame: its timestamp, a further detail object and its tags.
 */
package unnamed;

public final class FrameInfo {

  public final long timestamp;
  public final Object detail;
  public final Tags tags;

  public FrameInfo(long timestamp, Object detail, Tags tags) {
    this.timestamp = timestamp;
    this.detail = detail;
    this.tags = tags;
  }
}
