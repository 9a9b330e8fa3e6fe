/*
 * Builds a name table in which each entry holds a parent index (-1 for the root), a string index
 * and a kind, then prints the qualified name of entry 3. Entry 3 chains through entries 2, 1 and
 * 0, so the name is assembled from all four strings. It then puts an int64 field and a repeated
 * string field into an extension set and writes every field numbered below 100. Finally it prints
 * the bytes that were written.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

/** Resolves a qualified name from a name table and writes a message's extensions. */
public class Example {

  public static void main(String[] args) {
    MultiWrapper names = new MultiWrapper(new StringTable(List.of("com", "ex", "Outer", "Inner")),
            new QualifiedNameTable(List.of(new QualifiedNameEntry(-1, 0, NameKind.PACKAGE), new QualifiedNameEntry(0, 1, NameKind.PACKAGE),
                    new QualifiedNameEntry(1, 2, NameKind.CLASS), new QualifiedNameEntry(2, 3, NameKind.CLASS))));
    System.out.println("qualified name: " + names.getQualifiedName(3));

    FieldSet extensions = new FieldSet();
    // The field set keys values by descriptor: field number, wire type and whether the field is
    // repeated. A repeated field takes a List of values.
    extensions.fields.put(new FieldDescriptor(1, FieldType.INT64, false), 300L);
    extensions.fields.put(new FieldDescriptor(5, FieldType.STRING, true), List.of("a", "b"));
    CodedOutput out = new CodedOutput();
    new MultiWrapper(new ExtendableMessage(extensions)).writeUntil(100, out);
    System.out.println("extension bytes: " + Arrays.toString(out.bytes.toByteArray()));
  }
}
