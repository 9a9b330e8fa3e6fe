/*
 * Creates an empty EnumSet (kind 0) or EnumMap for an enum type argument.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.EnumSet;

public final class EnumCollectionFactory implements InstanceFactory {

  public final Type type;
  public final int kind;

  public EnumCollectionFactory(Type type, int kind) {
    this.type = type;
    this.kind = kind;
  }

  @Override
  public Object construct() {
    // These casts throw unless the type is parameterized by a class, as in EnumMap<Color, V>.
    Class enumType = (Class) ((ParameterizedType) type).getActualTypeArguments()[0];
    return kind == 0 ? EnumSet.noneOf(enumType) : new EnumMap(enumType);
  }
}
