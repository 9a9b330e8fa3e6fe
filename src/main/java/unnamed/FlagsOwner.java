/*
 * An empty interface used as a type marker.
 */
package unnamed;

public interface FlagsOwner {
}
