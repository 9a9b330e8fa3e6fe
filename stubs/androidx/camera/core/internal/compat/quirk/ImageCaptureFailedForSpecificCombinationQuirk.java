// Stand-in for CameraX's quirk of the same name (not served here): only its class is used, as a key.
package androidx.camera.core.internal.compat.quirk;

public class ImageCaptureFailedForSpecificCombinationQuirk {
}
