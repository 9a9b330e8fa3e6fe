/*
 * On the first init call, creates one process-wide partial wake lock, and later calls keep that
 * lock. Because the lock is reference counted, it stays held until every acquire has a matching
 * release.
 */
package unnamed;

import android.content.Context;
import android.os.PowerManager;

public final class WakefulLocks {

  public static final Object LOCK = new Object();
  public static PowerManager.WakeLock wakeLock;

  public static void init(Context context) {
    if (wakeLock == null) {
      PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
      wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "unnamed:wakefulIntent");
      wakeLock.setReferenceCounted(true);
    }
  }
}
