/*
 * Saved-state bookkeeping for an owner: a lock, providers in insertion order, attach and restore
 * flags, and the restored Bundle.
 */
package unnamed;

import android.os.Bundle;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SavedStateImpl {

  public final StateOwner owner;
  public final Object lock = new Object();
  public final Map providers = new LinkedHashMap();
  public boolean attached;
  public boolean restored;
  public Bundle restoredState;

  public SavedStateImpl(StateOwner owner) {
    this.owner = owner;
  }

  public void performAttach() {
    attached = true;
  }
}
