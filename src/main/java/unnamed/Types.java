/*
 * Reduces a reflective Type to a Class. A class passes through unchanged, and a parameterized type
 * gives its raw class. A generic array gives the array class of its component's raw type, so
 * List<String>[] gives List[]. Any other kind of type gives Object.
 */
package unnamed;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class Types {

  public static Class getRawType(Type type) {
    if (type instanceof Class) {
      return (Class) type;
    }
    if (type instanceof ParameterizedType) {
      return (Class) ((ParameterizedType) type).getRawType();
    }
    if (type instanceof GenericArrayType) {
      return Array.newInstance(getRawType(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
    }
    return Object.class;
  }
}
