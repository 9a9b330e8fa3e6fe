/*
 * Pairs a reflective type with its raw class, computed once through Types.getRawType.
 */
package unnamed;

import java.lang.reflect.Type;

public final class TypeInfo {

  public final Type type;
  public final Class rawType;

  public TypeInfo(Type type) {
    this.type = type;
    this.rawType = Types.getRawType(type);
  }
}
