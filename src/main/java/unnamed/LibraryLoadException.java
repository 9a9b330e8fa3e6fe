/*
 * Unchecked exception for a failed library load, keeping the cause.
 */
package unnamed;

public final class LibraryLoadException extends RuntimeException {

  public LibraryLoadException(String message, Throwable cause) {
    super(message, cause);
  }
}
