/*
 * Receives each output surface it is given to process.
 */
package unnamed;

public interface SurfaceProcessor {

  void onOutputSurface(SurfaceOutput output);
}
