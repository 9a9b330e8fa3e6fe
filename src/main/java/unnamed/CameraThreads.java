/*
 * Creates one background HandlerThread on first use and exposes its Handler and an Executor that
 * posts to it.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import java.util.concurrent.Executor;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class CameraThreads {

  /**
   * Lazy defers getHandler until the executor is first asked for.
   */
  public final Lazy executorLazy = LazyKt.lazy(() -> (Executor) getHandler()::post);
  private Handler handler;

  public synchronized Handler getHandler() {
    if (handler == null) {
      HandlerThread thread = new HandlerThread("CameraThread");
      thread.start();
      handler = new Handler(thread.getLooper());
    }
    return handler;
  }
}
