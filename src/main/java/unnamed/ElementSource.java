/*
 * Declares a source that yields its elements through one iterator method.
 */
package unnamed;

import java.util.Iterator;

public interface ElementSource<T> {
    Iterator<T> iterator();
}
