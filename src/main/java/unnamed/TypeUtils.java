/*
 * Tests whether a reflected Type is a primitive Class; parameterized and other types give false.
 */
package unnamed;

import java.lang.reflect.Type;

public final class TypeUtils {
   public static boolean isPrimitiveClass(Type type) {
      return type instanceof Class && ((Class)type).isPrimitive();
   }
}
