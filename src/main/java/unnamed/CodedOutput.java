/*
 * Encodes protocol-buffer wire values into an in-memory byte buffer.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

public final class CodedOutput {

  public final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

  public void writeTag(int number, int wireType) {
    writeVarint(number << 3 | wireType);
  }

  public void writeVarint(long value) {
    // Seven bits per byte, low first, high bit marking more; 300 gives 0xAC 0x02.
    while ((value & ~0x7FL) != 0) {
      bytes.write((int) (value & 0x7F) | 0x80);
      value >>>= 7;
    }
    bytes.write((int) value);
  }

  public void writeFixed32(int value) {
    // write keeps each low byte, giving four bytes, least significant first.
    for (int shift = 0; shift < 32; shift += 8) {
      bytes.write(value >>> shift);
    }
  }

  public void writeLengthDelimited(byte[] data) {
    writeVarint(data.length);
    bytes.write(data, 0, data.length);
  }
}
