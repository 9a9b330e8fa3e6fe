/*
 * Field types, each carrying its protocol-buffer wire-type number.
 */
package unnamed;

public enum FieldType {
  INT64(0),
  FIXED32(5),
  STRING(2),
  GROUP(3);

  public final int wireType;

  FieldType(int wireType) {
    this.wireType = wireType;
  }
}
