/*
 * Creates an empty collection chosen by a kind code, and as a function turns any input into -1.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.LinkedHashMap;
import java.util.TreeMap;
import java.util.function.Function;

/** Kinds 0 to 3 make collections; kind 24 maps any delivery result to -1. */
public final class Factory implements InstanceFactory, Function<Object, Object> {

  public final int kind;

  public Factory(int kind) {
    this.kind = kind;
  }

  @Override
  public Object construct() {
    switch (kind) {
      case 0:
        return new ArrayDeque<>();
      case 1:
        return new StringKeyMap<>();
      case 2:
        return new LinkedHashMap<>();
      // Kind 3 and any kind other than 0 to 2 yield a TreeMap.
      default:
        return new TreeMap<>();
    }
  }

  @Override
  public Object apply(Object result) {
    return -1;
  }
}
