/*
 * Pairs a tag key with the list of values offered for that tag.
 */
package unnamed;

import java.util.List;

public final class CaptureTagSource {

  public final String tagKey;
  public final List tagValues;

  public CaptureTagSource(String tagKey, List tagValues) {
    this.tagKey = tagKey;
    this.tagValues = tagValues;
  }
}
