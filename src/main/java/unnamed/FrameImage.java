/*
 * An image frame that reports its size and its capture metadata.
 */
package unnamed;

public interface FrameImage {

  int getWidth();

  int getHeight();

  ImageInfoHolder getImageInfo();
}
