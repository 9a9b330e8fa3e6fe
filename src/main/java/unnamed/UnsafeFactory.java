/*
 * Creates instances of the given class with sun.misc.Unsafe.allocateInstance, which it reaches by
 * reflection on the theUnsafe field. No constructor runs, so fields keep their default values, and
 * reflection failures are rethrown as RuntimeException.
 */
package unnamed;

import java.lang.reflect.Field;
import sun.misc.Unsafe;

public final class UnsafeFactory implements InstanceFactory {

  public final Class type;

  public UnsafeFactory(Class type) {
    this.type = type;
  }

  @Override
  public Object construct() {
    try {
      Field field = Unsafe.class.getDeclaredField("theUnsafe");
      field.setAccessible(true);
      return ((Unsafe) field.get(null)).allocateInstance(type);
    } catch (ReflectiveOperationException e) {
      throw new RuntimeException("Unable to allocate an instance of " + type, e);
    }
  }
}
