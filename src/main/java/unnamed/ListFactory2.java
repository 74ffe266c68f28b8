/*
 * Builds a two-element list by passing an array of both arguments to ListUtils.unmodifiableListOf.
 */
package unnamed;

import java.util.List;

public final class ListFactory2 {
    public static List listOf(Object element1, Object element2) {
        List listOf = ListUtils.unmodifiableListOf(new Object[]{element1, element2});
        return listOf;
    }
}
