/*
 * An output configuration holding one int, targets.
 */
package unnamed;

public final class OutputConfig {

  public final int targets;

  public OutputConfig(int targets) {
    this.targets = targets;
  }
}
