/*
 * A FrameImage that wraps another image but reports its own size and metadata instead of the
 * wrapped image's.
 */
package unnamed;

import android.util.Size;

public final class SettableImage implements FrameImage {

  /**
   * No method here reads it; the size and info fields answer instead.
   */
  public final FrameImage image;
  public final Size size;
  public final ImageInfoHolder imageInfo;

  public SettableImage(FrameImage image, Size size, ImageInfoHolder imageInfo) {
    this.image = image;
    this.size = size;
    this.imageInfo = imageInfo;
  }

  @Override
  public int getWidth() {
    return size.getWidth();
  }

  @Override
  public int getHeight() {
    return size.getHeight();
  }

  @Override
  public ImageInfoHolder getImageInfo() {
    return imageInfo;
  }
}
