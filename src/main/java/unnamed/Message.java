package unnamed;

/**
 * A message that serialises itself into a CodedOutput.
 */
public interface Message {

  void writeTo(CodedOutput output);
}
