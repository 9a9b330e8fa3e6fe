/*
 * A message holding the set of extension fields attached to it.
 */
package unnamed;

public final class ExtendableMessage {

  public final FieldSet extensions;

  public ExtendableMessage(FieldSet extensions) {
    this.extensions = extensions;
  }
}
