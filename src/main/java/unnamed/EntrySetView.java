package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class EntrySetView extends AbstractSet<Map.Entry<FieldDescriptor, Object>> {

  private final Set<Map.Entry<FieldDescriptor, Object>> entries;

  public EntrySetView(Set<Map.Entry<FieldDescriptor, Object>> entries) {
    this.entries = entries;
  }

  @Override
  public Iterator<Map.Entry<FieldDescriptor, Object>> iterator() {
    return entries.iterator();
  }

  @Override
  public int size() {
    return entries.size();
  }
}
