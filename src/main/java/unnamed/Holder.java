/*
 * Wraps a single object reference, fixed at construction.
 */
package unnamed;

public final class Holder {

  public final Object value;

  public Holder(Object value) {
    this.value = value;
  }
}
