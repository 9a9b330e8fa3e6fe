/*
 * A callback that receives each Event it is invoked with.
 */
package unnamed;

public interface EventHandler {

  void invoke(Event event);
}
