/*
 * Wraps a map of tags, with a shared empty instance.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class Tags {

  public static final Tags EMPTY = new Tags(Collections.emptyMap());

  public final Map map;

  public Tags(Map map) {
    this.map = map;
  }
}
