/*
 * Receives a state object with either a code or data value.
 */
package unnamed;

public interface ResultAction {

  void accept(Object state, Object codeOrData);
}
