/*
 * Formats a camera id as a label, e.g. "3" gives "Camera-3".
 */
package unnamed;

public final class CameraIds {

  public static String format(String id) {
    return "Camera-" + id;
  }
}
