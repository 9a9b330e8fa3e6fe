/*
 * Tracks a lifecycle stage, starting at INITIALIZED.
 */
package unnamed;

public final class LifecycleRegistryImpl {

  public LifecycleStage state = LifecycleStage.INITIALIZED;
}
