/*
 * A stateless singleton reached only through INSTANCE.
 */
package unnamed;

public final class KeyPolicy {

  public static final KeyPolicy INSTANCE = new KeyPolicy();

  private KeyPolicy() {
  }
}
