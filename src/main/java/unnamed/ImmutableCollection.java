/*
 * Base for read-only collections. The add, addAll, clear, remove, removeAll and retainAll methods
 * are final and throw UnsupportedOperationException. The stream, spliterator, forEach, removeIf
 * and generator-based toArray defaults are routed through the j$ desugaring helpers. Subclasses
 * supply size, iteration and copyInto, and toArray either reuses the caller's array or sizes a new
 * one before filling it through copyInto. A subclass that returns a backing array from
 * internalArray must also override internalOffset and internalLength, since the base versions
 * throw.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import j$.lang.Iterable$_CC;
import j$.util.Collection;
import j$.util.Collection$_CC;
import j$.util.Spliterator$Wrapper;
import j$.util.Spliterators;
import j$.util.stream.Stream$Wrapper;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.function.IntFunction;
import java.util.function.Predicate;
import java.util.stream.Stream;

/**
 * A read-only collection: every mutating method throws {@link UnsupportedOperationException}.
 */
public abstract class ImmutableCollection<E> extends AbstractCollection<E> implements Serializable, Collection<E> {

    /**
     * Zero-length array passed by toArray(). For an empty collection its length equals size, so
     * this shared array itself is returned; for any nonzero size a new array is produced.
     */
    public static final Object[] EMPTY_ARRAY = new Object[0];

    /**
     * Final, so no subclass can turn mutation back on through this method.
     */
    @Deprecated
    public final boolean add(E element) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    public final boolean addAll(java.util.Collection<? extends E> newElements) {
        throw new UnsupportedOperationException();
    }

    /**
     * Copies the elements into {@code dst} starting at {@code dstOffset}.
     */
    public abstract int copyInto(Object[] dst, int dstOffset);

    /**
     * Backing array used by {@code toArray}, or null when there is none.
     */
    public Object[] internalArray() {
        // Returning null makes toArray allocate a new array and fill it with copyInto instead of
        // copying a backing array.
        return null;
    }

    /**
     * Bound within {@link #internalArray}; only used when that array is non-null.
     */
    public int internalOffset() {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    /**
     * Bound within {@link #internalArray}; only used when that array is non-null.
     */
    public int internalLength() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void forEach(Consumer<? super E> action) {
        Iterable$_CC.$default$forEach(this, action);
    }

    @Override
    public Stream<E> parallelStream() {
        return Stream$Wrapper.convert(parallelStream_2());
    }

    @Deprecated
    public final boolean remove(Object object) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    public final boolean removeAll(java.util.Collection<?> oldElements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean removeIf(Predicate<? super E> filter) {
        return Collection$_CC.$default$removeIf(this, filter);
    }

    @Deprecated
    public final boolean retainAll(java.util.Collection<?> elementsToKeep) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Spliterator<E> spliterator() {
        return Spliterator$Wrapper.convert(spliterator_2());
    }

    @Override
    public Stream<E> stream() {
        return Stream$Wrapper.convert(stream_2());
    }

    @Override
    public Object[] toArray(IntFunction generator) {
        return Collection$_CC.$default$toArray(this, generator);
    }

    @Override
    public j$.util.stream.Stream<E> parallelStream_2() {
        return Collection$_CC.$default$parallelStream(this);
    }

    @Override
    public j$.util.Spliterator<E> spliterator_2() {
        return Spliterators.spliterator(this, 1296);
    }

    @Override
    public j$.util.stream.Stream<E> stream_2() {
        return Collection$_CC.$default$stream(this);
    }

    public final Object[] toArray() {
        return toArray(EMPTY_ARRAY);
    }

    public final <T> T[] toArray(T[] other) {
        Intrinsics.checkNotNull(other);
        // Example: size 3 with a 0-length argument takes the first branch; a 3-slot array comes
        // from the backing array or from ArrayFactory.newArray.
        int size = size();
        if (other.length < size) {
            // Copy straight from the backing array when there is one.
            Object[] internal = internalArray();
            if (internal != null) {
                // The backing-array path returns at once and skips copyInto; length is passed
                // before offset.
                return ArrayCopier.copy(internal, internalLength(), internalOffset(), other);
            }
            other = ArrayFactory.newArray(other, size);
        } else if (other.length > size) {
            // Marks the end of the data: with size 2 and a 5-slot array, index 2 becomes null and
            // indices 3 and 4 keep their old contents.
            other[size] = null;
        }
        // When the caller's array was large enough, that same array is filled and returned.
        copyInto(other, 0);
        return other;
    }
}
