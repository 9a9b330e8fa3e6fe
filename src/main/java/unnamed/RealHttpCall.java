/*
 * An HTTP call with a volatile cancel flag visible across threads.
 */
package unnamed;

public final class RealHttpCall implements HttpCall {

  public volatile boolean canceled;
}
