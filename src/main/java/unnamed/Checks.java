/*
 * Helpers that each throw: a NullPointerException with a message, or IllegalStateException.
 */
package unnamed;

public final class Checks {

  public static void nullPointer(String message) {
    throw new NullPointerException(message);
  }

  public static void unexpected() {
    throw new IllegalStateException("Unexpected value");
  }
}
