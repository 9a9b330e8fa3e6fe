/*
 * Receives queued items one at a time, or an error.
 */
package unnamed;

public interface ResultCallback {

  void enqueueItem(Object item);

  void onError(Throwable e);
}
