/*
 * An owner that exposes its lifecycle, typed only as Object.
 */
package unnamed;

public interface StateOwner {

  Object getLifecycle();
}
