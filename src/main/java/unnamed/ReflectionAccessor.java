/*
 * Abstract contract for reflective lookups on a class: a field's accessor method, a constructor,
 * its field names, and whether the class is supported.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class ReflectionAccessor {

  public abstract Method findAccessor(Class obj, Field field);

  public abstract Constructor findConstructor(Class cls);

  public abstract String[] getFieldNames(Class cls);

  public abstract boolean isSupported(Class cls);

}
