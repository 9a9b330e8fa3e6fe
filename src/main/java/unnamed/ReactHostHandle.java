/*
 * Logs a method name, plus the message when present, to debug output.
 */
package unnamed;

import android.util.Log;

public final class ReactHostHandle {

  public void log(String method, String message) {
    Log.d("ReactHost", message == null ? method : method + ": " + message);
  }
}
