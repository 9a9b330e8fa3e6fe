/*
 * A value paired with the number of bits it occupies.
 */
package unnamed;

public final class Flag {

  public final int bitWidth;
  public final int value;

  public Flag(int bitWidth, int value) {
    this.bitWidth = bitWidth;
    this.value = value;
  }
}
