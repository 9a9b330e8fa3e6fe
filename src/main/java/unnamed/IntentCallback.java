package unnamed;

import android.content.Intent;
import java.util.function.BiConsumer;

/** Kind 7: once a wakeful intent is delivered, releases the wake lock taken for it. */
public final class IntentCallback implements BiConsumer<Object, Throwable> {

  public final int kind;
  public final Intent intent;

  public IntentCallback(int kind, Intent intent) {
    this.kind = kind;
    this.intent = intent;
  }

  @Override
  public void accept(Object result, Throwable failure) {
    synchronized (WakefulLocks.LOCK) {
      if (WakefulLocks.wakeLock != null && intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false)) {
        intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false);
        WakefulLocks.wakeLock.release();
      }
    }
  }
}
