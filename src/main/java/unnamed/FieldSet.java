/*
 * Holds extension field values keyed by descriptor, and writes a single value in its type's wire
 * encoding through CodedOutput.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.TreeMap;

public final class FieldSet {

  public static final FieldSet EMPTY = new FieldSet();

  /**
   * Ordered by field number alone, so two descriptors with the same number count as one key.
   */
  public final TreeMap<FieldDescriptor, Object> fields = new TreeMap<>(Comparator.comparingInt(descriptor -> descriptor.number));

  /** Writes one value, without its tag, in the wire format of its type. */
  public static void writeElement(CodedOutput output, FieldType type, Object value) {
    // A GROUP value must be a Message; it writes itself.
    switch (type) {
      case INT64:
        output.writeVarint(((Number) value).longValue());
        break;
      case FIXED32:
        output.writeFixed32(((Number) value).intValue());
        break;
      case STRING:
        output.writeLengthDelimited(((String) value).getBytes(StandardCharsets.UTF_8));
        break;
      case GROUP:
        ((Message) value).writeTo(output);
        break;
    }
  }
}
