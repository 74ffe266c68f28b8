/*
 * Copies an array into a new list, throwing NullPointerException on any null element, and returns
 * an unmodifiable view of that copy.
 */
package unnamed;

import j$.util.DesugarCollections;
import j$.util.Objects;

import java.util.ArrayList;
import java.util.List;

/**
 * List helpers.
 */
public final class ListUtils {
	public static List unmodifiableListOf(Object[] elements) {
		ArrayList list = new ArrayList(elements.length);
		for (Object element : elements) {
			list.add(Objects.requireNonNull(element));
		}
		return DesugarCollections.unmodifiableList(list);
	}
}
