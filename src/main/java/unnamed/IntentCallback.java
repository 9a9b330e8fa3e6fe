/*
 * Completion callback that releases the shared wake lock once for an intent flagged as wakeful.
 */
package unnamed;

import android.content.Intent;
import java.util.function.BiConsumer;

/** Kind 7: once a wakeful intent is delivered, releases the wake lock taken for it. */
public final class IntentCallback implements BiConsumer<Object, Throwable> {

  private static final String WAKEFUL = "com.google.firebase.iid.WakeLockHolder.wakefulintent";

  public final int kind;
  public final Intent intent;

  public IntentCallback(int kind, Intent intent) {
    this.kind = kind;
    this.intent = intent;
  }

  @Override
  public void accept(Object result, Throwable failure) {
    // Holding the shared lock makes check, clear and release one step.
    synchronized (WakefulLocks.LOCK) {
      if (WakefulLocks.wakeLock != null && intent.getBooleanExtra(WAKEFUL, false)) {
        // Clearing the extra stops a repeat call releasing twice for this intent.
        intent.putExtra(WAKEFUL, false);
        WakefulLocks.wakeLock.release();
      }
    }
  }
}
