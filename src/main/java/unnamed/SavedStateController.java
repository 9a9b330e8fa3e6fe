/*
 * Holds the SavedStateImpl it controls.
 */
package unnamed;

public final class SavedStateController {

  public final SavedStateImpl state;

  public SavedStateController(SavedStateImpl state) {
    this.state = state;
  }
}
