/*
 * An ImageSource subtype that adds no members.
 */
package unnamed;

public interface SurfaceImageReader extends ImageSource {
}
