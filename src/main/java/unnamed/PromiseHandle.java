/*
 * Resolves a promise with a value or rejects it with an error.
 */
package unnamed;

public interface PromiseHandle {

  void resolve(Object value);

  void reject(String code, String message, Throwable throwable);
}
