/*
 * Stateless singleton: the private constructor leaves INSTANCE as its only instance.
 */
package unnamed;

public final class ValuePolicy {

  public static final ValuePolicy INSTANCE = new ValuePolicy();

  private ValuePolicy() {
  }
}
