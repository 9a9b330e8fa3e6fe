/*
 * Creates empty collections chosen by a kind code, and offers static helpers that throw for
 * unsupported or illegal requests.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

public final class DefaultFactory implements InstanceFactory {

  public final int kind;

  public DefaultFactory(int kind) {
    this.kind = kind;
  }

  /** A creator registered for the type is not supported by createObjectConstructor. */
  public static void fail() {
    throw new UnsupportedOperationException("Registered instance creators are not supported");
  }

  public static void illegalArgument(String message) {
    throw new IllegalArgumentException(message);
  }

  @Override
  public Object construct() {
    // Kinds 25 to 28 pick list, concurrent map, sorted concurrent map and ordered set; e.g. kind
    // 26 yields a ConcurrentHashMap.
    switch (kind) {
      case 25:
        return new ArrayList<>();
      case 26:
        return new ConcurrentHashMap<>();
      case 27:
        return new ConcurrentSkipListMap<>();
      case 28:
        return new LinkedHashSet<>();
      // Any kind outside 25 to 28 yields a TreeSet.
      default:
        return new TreeSet<>();
    }
  }
}
