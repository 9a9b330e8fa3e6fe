/*
 * A marker interface for an HTTP call handed to callbacks.
 */
package unnamed;

public interface HttpCall {
}
