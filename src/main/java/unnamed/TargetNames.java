/*
 * Turns a bit mask into names joined by "|": bit 0 is PREVIEW, bit 1 is VIDEO_CAPTURE and bit 2 is
 * IMAGE_CAPTURE, so 5 gives PREVIEW|IMAGE_CAPTURE.
 */
package unnamed;

import java.util.StringJoiner;

public final class TargetNames {

  private static final String[] NAMES = {"PREVIEW", "VIDEO_CAPTURE", "IMAGE_CAPTURE"};

  public static String describe(int targets) {
    StringJoiner names = new StringJoiner("|");
    for (int bit = 0; bit < NAMES.length; bit++) {
      if ((targets & 1 << bit) != 0) {
        names.add(NAMES[bit]);
      }
    }
    return names.toString();
  }
}
