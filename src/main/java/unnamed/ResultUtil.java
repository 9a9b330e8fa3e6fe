/*
 * Makes PendingResults, either already completed with a value or filled by a Callable run on an
 * executor.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public final class ResultUtil {

  public static PendingResult completed(Object value) {
    return new PendingResult(CompletableFuture.completedFuture(value));
  }

  public static PendingResult call(Callable callable, Executor executor) {
    CompletableFuture<Object> future = new CompletableFuture<>();
    executor.execute(() -> {
      try {
        future.complete(callable.call());
      } catch (Exception e) {
        // Checked and unchecked exceptions from the callable both fail the result instead of
        // escaping into the executor.
        future.completeExceptionally(e);
      }
    });
    return new PendingResult(future);
  }
}
