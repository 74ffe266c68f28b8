/*
 * Adapts AbstractList to two abstract hooks: size() always returns count() and remove(int) always
 * calls removeAt, and subclasses cannot override either one.
 */
package unnamed;

import java.util.AbstractList;
import java.util.List;

public abstract class AbstractIndexedList<E> extends AbstractList<E> implements List<E>, Indexed {
    @Override
    public final E remove(int i) {
        return this.removeAt(i);
    }

    @Override
    public final int size() {
        return this.count();
    }

    public abstract int count();

    public abstract E removeAt(int index);
}
