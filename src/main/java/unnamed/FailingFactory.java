/*
 * A factory whose construct always throws a RuntimeException carrying the stored message; the flag
 * is not read.
 */
package unnamed;

public final class FailingFactory implements InstanceFactory {

  public final String message;
  public final boolean unused;

  public FailingFactory(String message, boolean unused) {
    this.message = message;
    this.unused = unused;
  }

  @Override
  public Object construct() {
    throw new RuntimeException(message);
  }
}
