/*
 * Groups three untyped references in final public fields, each assigned once at construction.
 */
package unnamed;

public final class Trio {

  public final Object first;
  public final Object second;
  public final Object third;

  public Trio(Object first, Object second, Object third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }
}
