/*
 * Holds the log tag string used by the HTTP module.
 */
package unnamed;

public final class HttpModule {

  public static final String TAG = "HttpModule";
}
