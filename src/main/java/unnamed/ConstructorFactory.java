/*
 * Creates instances by calling a reflected no-argument constructor, wrapping reflective failures
 * in a RuntimeException naming it.
 */
package unnamed;

import java.lang.reflect.Constructor;

public final class ConstructorFactory implements InstanceFactory {

  public final Constructor constructor;
  public final int kind;

  public ConstructorFactory(Constructor constructor, int kind) {
    this.constructor = constructor;
    this.kind = kind;
  }

  @Override
  public Object construct() {
    try {
      return constructor.newInstance();
    } catch (ReflectiveOperationException e) {
      // Reflection.describe renders the constructor as Class#Class(params) for the message.
      throw new RuntimeException("Failed to invoke constructor '" + Reflection.describe(constructor) + "' with no args", e);
    }
  }
}
