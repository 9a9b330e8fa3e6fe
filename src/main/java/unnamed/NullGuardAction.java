/*
 * Exposes one shared ResultAction whose accept never returns normally: a null state throws
 * NullPointerException, and any other state throws ClassCastException.
 */
package unnamed;

public final class NullGuardAction implements ResultAction {

  public static final NullGuardAction INSTANCE;

  static {
    INSTANCE = new NullGuardAction();
    // Runs once, when the class loads, and registers a descriptor made of four nested Schema field
    // lookups around a SchemaNode.
    Descriptors.register(Descriptors.field(Schema.class, Descriptors.at(Descriptors.field(Schema.class, Descriptors.at(Descriptors.field(Schema.class, Descriptors.at(Descriptors.field(Schema.class, new SchemaNode(1)), 2)), 3)), 4)));
  }

  @Override
  public final void accept(Object state, Object codeOrData) {
    if (state == null) {
      Resumer resume = (Resumer) codeOrData;
      throw null;
    }
    throw new ClassCastException();
  }
}
