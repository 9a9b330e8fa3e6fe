/*
 * Send, flush and the connection callbacks are synchronized on the instance, and flush drains only
 * once a binder has arrived. A failed bind fails every queued result at once; a later send starts
 * a fresh bind.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.CompletableFuture;

/**
 * Binds to the app's own service and hands each intent, written to a Parcel, to the binder it
 * returns; intents wait in order until the connection is up.
 */
public final class ServiceBinder implements ServiceConnection {

  private final Context context;
  private final Queue<Intent> intents = new ArrayDeque<>();
  /**
   * Parallel to intents: the nth future belongs to the nth intent, added and polled together.
   */
  private final Queue<CompletableFuture<Object>> results = new ArrayDeque<>();
  private IBinder binder;
  /**
   * True while a bind request is outstanding, so later sends wait rather than bind again.
   */
  private boolean binding;

  public ServiceBinder(Context context) {
    this.context = context;
  }

  public synchronized PendingResult send(Intent intent) {
    CompletableFuture<Object> result = new CompletableFuture<>();
    intents.add(intent);
    results.add(result);
    flush();
    return new PendingResult(result);
  }

  private void flush() {
    while (!intents.isEmpty()) {
      if (binder == null) {
        if (!binding) {
          bind();
        }
        // No binder yet: the intents stay queued until onServiceConnected flushes them.
        return;
      }
      deliver(intents.poll(), results.poll());
    }
  }

  private void bind() {
    // Binds using the first queued intent's action, limited to this app's package.
    Intent bindIntent = new Intent(intents.peek().getAction()).setPackage(context.getPackageName());
    binding = context.bindService(bindIntent, this, Context.BIND_AUTO_CREATE);
    if (!binding) {
      IllegalStateException failure = new IllegalStateException("Unable to bind to the service for " + bindIntent);
      intents.clear();
      while (!results.isEmpty()) {
        results.poll().completeExceptionally(failure);
      }
    }
  }

  private void deliver(Intent intent, CompletableFuture<Object> result) {
    Parcel data = Parcel.obtain();
    try {
      intent.writeToParcel(data, 0);
      // One-way with no reply parcel, so the result completes once the binder accepts the call,
      // not when the service handles it.
      binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
      result.complete(null);
    } catch (RemoteException e) {
      result.completeExceptionally(e);
    } finally {
      data.recycle();
    }
  }

  @Override
  public synchronized void onServiceConnected(ComponentName name, IBinder service) {
    binding = false;
    binder = service;
    flush();
  }

  @Override
  public synchronized void onServiceDisconnected(ComponentName name) {
    // binding is already false, so the next send starts a new bind.
    binder = null;
  }
}
