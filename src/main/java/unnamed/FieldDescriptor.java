/*
 * Describes one message field by its number, wire type and whether it repeats.
 */
package unnamed;

public final class FieldDescriptor {

  public final int number;
  public final FieldType type;
  public final boolean repeated;

  public FieldDescriptor(int number, FieldType type, boolean repeated) {
    this.number = number;
    this.type = type;
    this.repeated = repeated;
  }
}
