/*
 * One qualified-name row: indexes of its parent entry and short name string, plus its kind.
 */
package unnamed;

public final class QualifiedNameEntry {

  public final int parentIndex;
  public final int shortNameIndex;
  public final NameKind kind;

  public QualifiedNameEntry(int parentIndex, int shortNameIndex, NameKind kind) {
    this.parentIndex = parentIndex;
    this.shortNameIndex = shortNameIndex;
    this.kind = kind;
  }
}
