/*
 * Set helpers that give an empty set, an insertion-ordered set built from varargs, and a read-only
 * form of a set sized to its contents.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

public class SetsKt extends SetSupport {
    public static <T> Set<T> emptySet() {
        return EmptySets.EMPTY;
    }

    public static <T> Set<T> setOf(T... elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        return ArraysKt.toCollection(elements, new LinkedHashSet<>(HashCapacity.capacity(elements.length)));
    }

    /**
     * A set of size 0 is replaced by emptySet and a set of size 1 by a one-element set. Larger
     * sets are returned as the same instance, unchanged.
     */
    public static final <T> Set<T> optimizeReadOnlySet(Set<? extends T> set) {
        Intrinsics.checkNotNullParameter(set, "<this>");
        int size = set.size();
        if (size != 0) {
            if (size != 1) {
                return (Set<T>) set;
            }
            return SetSupport.<T>setOf(set.iterator().next());
        }
        return emptySet();
    }
}
