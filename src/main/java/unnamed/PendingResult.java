/*
 * Wraps a CompletableFuture and chains callbacks and transformations, each returning a new
 * PendingResult over the derived future.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.BiConsumer;
import java.util.function.Function;

public final class PendingResult {

  public final CompletableFuture<Object> future;

  public PendingResult(CompletableFuture<Object> future) {
    this.future = future;
  }

  public PendingResult whenComplete(BiConsumer<Object, Throwable> callback) {
    // Runs the callback, then keeps the same value or failure.
    return new PendingResult(future.whenComplete(callback));
  }

  public PendingResult thenApply(Executor executor, Function<Object, Object> function) {
    return new PendingResult(future.thenApplyAsync(function, executor));
  }

  public PendingResult thenCompose(Executor executor, Function<Object, PendingResult> continuation) {
    // The continuation returns a PendingResult; its future is unwrapped so the chain waits for it.
    return new PendingResult(future.thenComposeAsync(value -> continuation.apply(value).future, executor));
  }
}
