package unnamed;

/**
 * Resolves an index to a string or qualified name, and tests a repeated flag.
 */
public interface NameTable {

  String getString(int index);

  String getQualifiedName(int index);

  boolean isRepeated(int index);
}
