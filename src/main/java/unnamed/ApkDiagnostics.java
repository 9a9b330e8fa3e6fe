/*
 * Reports whether the folder holding the app's installed APK exists.
 */
package unnamed;

import android.content.Context;
import java.io.File;

public final class ApkDiagnostics {

  public final Context context;

  public ApkDiagnostics(Context context) {
    this.context = context;
  }

  public void appendDetails(StringBuilder builder) {
    // getParentFile can return null; the check below then reports the folder as absent.
    File apkDir = new File(context.getApplicationInfo().sourceDir).getParentFile();
    builder.append("Apk dir ").append(apkDir).append(apkDir != null && apkDir.exists() ? " exists." : " does not exist.");
  }
}
