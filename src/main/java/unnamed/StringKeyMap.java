package unnamed;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** A map of String keys in insertion order; not a LinkedHashMap itself. */
public final class StringKeyMap<V> extends AbstractMap<String, V> {

  private final Map<String, V> entries = new LinkedHashMap<>();

  @Override
  public V put(String key, V value) {
    return entries.put(key, value);
  }

  @Override
  public Set<Map.Entry<String, V>> entrySet() {
    return entries.entrySet();
  }
}
