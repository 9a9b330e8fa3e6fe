/*
 * Holds the list of qualified-name entries.
 */
package unnamed;

import java.util.List;

public final class QualifiedNameTable {

  public final List<QualifiedNameEntry> entries;

  public QualifiedNameTable(List<QualifiedNameEntry> entries) {
    this.entries = entries;
  }
}
