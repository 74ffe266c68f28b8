/*
 * Declares a List of enum constants that is also Indexed, adding no members.
 */
package unnamed;

import java.util.List;

public interface EnumList<E extends Enum<E>> extends List<E>, Indexed {
}
