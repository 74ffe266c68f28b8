/*
 * Declares how a reflected Field maps to a primary name and a list of alternative names.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.List;

public interface FieldNameResolver {
   List<String> resolveAliases(Field field);

   String resolveName(Field field);
}
