/*
 * Produces a Bundle with the state to be saved.
 */
package unnamed;

import android.os.Bundle;

public interface SavedStateProvider {

  Bundle saveState();
}
