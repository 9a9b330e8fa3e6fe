/*
 * An output surface handed to a SurfaceProcessor; it declares no members.
 */
package unnamed;

public interface SurfaceOutput {
}
