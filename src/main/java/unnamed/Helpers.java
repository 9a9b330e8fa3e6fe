/*
 * String-joining helpers plus a lookup from a status value to its position among the values 1 to
 * 5.
 */
package unnamed;

import java.util.Arrays;

public final class Helpers {

  public static String concat(String first, Object second, String third) {
    return first + second + third;
  }

  /** The status values 1..count; a status is stored as its index here. */
  public static int[] enumValues(int count) {
    int[] values = new int[count];
    for (int i = 0; i < count; i++) {
      values[i] = i + 1;
    }
    return values;
  }

  public static int ordinalOf(int status) {
    // Binary search over 1..5: status 3 gives 2, while 0 gives -1 and 6 gives -6.
    return Arrays.binarySearch(enumValues(5), status);
  }

  public static StringBuilder builderOf(String first, String second, String third) {
    return new StringBuilder(first).append(second).append(third);
  }
}
