/*
 * Notified when an ImageSource has an image ready.
 */
package unnamed;

public interface ImageAvailableListener {

  void onImageAvailable(ImageSource source);
}
