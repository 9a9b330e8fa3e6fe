/*
 * Process-wide singleton that checks whether the app, or its caller, holds the WAKE_LOCK
 * permission.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public final class ServiceStarterHelper {

  private static final ServiceStarterHelper INSTANCE = new ServiceStarterHelper();

  private ServiceStarterHelper() {
  }

  public static ServiceStarterHelper getInstance() {
    return INSTANCE;
  }

  public boolean hasWakeLockPermission(Context context) {
    // Outside a binder call this checks the app itself; inside one, the caller or the app.
    return context.checkCallingOrSelfPermission(Manifest.permission.WAKE_LOCK) == PackageManager.PERMISSION_GRANTED;
  }
}
