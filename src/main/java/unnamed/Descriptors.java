/*
 * Builds schema nodes linking a type to a child node, sets their position, and collects them in a
 * shared list.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Descriptors {

  /**
   * Copy-on-write: iterations see a snapshot while other threads register.
   */
  public static final List<SchemaNode> registered = new CopyOnWriteArrayList<>();

  public static SchemaNode field(Class type, SchemaNode child) {
    SchemaNode node = new SchemaNode(0);
    node.type = type;
    node.child = child;
    return node;
  }

  public static SchemaNode at(SchemaNode node, int position) {
    node.position = position;
    return node;
  }

  public static void register(SchemaNode node) {
    registered.add(node);
  }
}
