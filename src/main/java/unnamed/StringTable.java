/*
 * Holds a fixed reference to a list of strings.
 */
package unnamed;

import java.util.List;

public final class StringTable {

  public final List<String> strings;

  public StringTable(List<String> strings) {
    this.strings = strings;
  }
}
