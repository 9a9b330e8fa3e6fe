/*
 * Keeps an app's name, id and application context, marks deletion, and derives a key from name and
 * id.
 */
package unnamed;

import android.content.Context;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class AppHandle {

  public final Context applicationContext;
  public final String name;
  public final String appId;
  /**
   * Volatile so a delete on one thread is seen by checkNotDeleted on another.
   */
  private volatile boolean deleted;

  public AppHandle(Context context, String name, String appId) {
    this.applicationContext = context.getApplicationContext();
    this.name = name;
    this.appId = appId;
  }

  public void delete() {
    deleted = true;
  }

  public void checkNotDeleted() {
    if (deleted) {
      Errors.illegalState("App " + name + " was deleted");
    }
  }

  /** The name and id, each URL-safe Base64, so the key is safe in a file name. */
  public String getPersistenceKey() {
    // Without padding and in the URL-safe alphabet, no '+' appears in either part, so the joiner
    // splits them unambiguously.
    Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
    return encoder.encodeToString(name.getBytes(StandardCharsets.UTF_8)) + "+"
            + encoder.encodeToString(appId.getBytes(StandardCharsets.UTF_8));
  }
}
