/*
 * Supplies a record-based ReflectionAccessor and helpers that format reflective errors. The
 * accessor matches fields to record components by name, finds the canonical constructor from
 * component types, and lists component names.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InaccessibleObjectException;
import java.lang.reflect.Method;
import java.lang.reflect.RecordComponent;
import java.util.Arrays;
import java.util.stream.Collectors;

public final class Reflection {

  public static final ReflectionAccessor accessor = new ReflectionAccessor() {
    @Override
    public Method findAccessor(Class obj, Field field) {
      // For a non-record getRecordComponents returns null and this loop throws, so isSupported
      // must hold first.
      for (RecordComponent component : obj.getRecordComponents()) {
        if (component.getName().equals(field.getName())) {
          return component.getAccessor();
        }
      }
      // Null when no component shares the field's name.
      return null;
    }

    @Override
    public Constructor findConstructor(Class cls) {
      // Component types in declaration order form the canonical constructor's parameters; record
      // Point(int x, int y) gives (int, int).
      Class[] types = Arrays.stream(cls.getRecordComponents()).map(RecordComponent::getType).toArray(Class[]::new);
      try {
        return cls.getDeclaredConstructor(types);
      } catch (NoSuchMethodException e) {
        throw new IllegalStateException("No canonical constructor for " + cls.getName(), e);
      }
    }

    @Override
    public String[] getFieldNames(Class cls) {
      return Arrays.stream(cls.getRecordComponents()).map(RecordComponent::getName).toArray(String[]::new);
    }

    @Override
    public boolean isSupported(Class cls) {
      return cls.isRecord();
    }
  };

  /** For example {@code Outer#Outer(int, String)}. */
  public static String describe(Constructor constructor) {
    String name = constructor.getDeclaringClass().getSimpleName();
    // Simple names only, so a nested Outer.Inner(int) prints as Inner#Inner(int).
    return name + "#" + name + Arrays.stream(constructor.getParameterTypes()).map(Class::getSimpleName)
            .collect(Collectors.joining(", ", "(", ")"));
  }

  public static String troubleshootingNote(Exception e) {
    if (e instanceof InaccessibleObjectException) {
      return "\nIts module does not open the package to this library; add an --add-opens for it.";
    }
    // Other exceptions get no extra note.
    return "";
  }
}
