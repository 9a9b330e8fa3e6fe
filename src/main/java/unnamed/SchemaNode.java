/*
 * A mutable schema node: position, field type and a child node.
 */
package unnamed;

public final class SchemaNode {

  public int position;
  public Class type;
  public SchemaNode child;

  public SchemaNode(int position) {
    this.position = position;
  }
}
