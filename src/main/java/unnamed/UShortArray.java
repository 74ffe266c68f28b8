/*
 * Wraps a short[] holding unsigned 16-bit values as a read-only Collection of UShortValue
 * elements. Each instance method delegates to a static helper that takes the raw array, so the
 * same logic also works on an unwrapped short[]. The constructor keeps the given array itself, so
 * writes through the static set method or the public storage field appear in the collection. The
 * Collection mutators still throw UnsupportedOperationException. Iteration goes through Itr, which
 * walks the array by index and boxes each element.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class UShortArray implements Collection, Indexed {
    /**
     * Backing array shared with the code that passed it in; the collection size is its length.
     */
    public final short[] storage;

    public UShortArray(short[] storage) {
        super();
        this.storage = storage;
    }

    public static final UShortArray box(short[] storage) {
        return new UShortArray(storage);
    }

    public static short[] ofSize(int size) {
        // A new array is zero-filled, so every element starts as unsigned 0.
        return ofStorage(new short[size]);
    }

    public static short[] ofStorage(short[] storage) {
        Intrinsics.checkNotNullParameter(storage, "storage");
        // Rejects null and returns the same array unchanged.
        return storage;
    }

    public static boolean containsElement(short[] storage, short element) {
        return ArraySearch.contains(storage, element);
    }

    public static boolean containsAllElements(short[] storage, Collection<UShortValue> elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        // An empty collection counts as contained, even in an empty array.
        if (elements.isEmpty()) {
            return true;
        }
        for (Object element : elements) {
            // Any element that is not a UShortValue, or whose value is absent from the array,
            // makes the result false. For example, checking {1, 5} against [1, 2, 3] stops at 5.
            if (element instanceof UShortValue && ArraySearch.contains(storage, ((UShortValue) element).unbox())) {
                continue;
            }
            return false;
        }
        return true;
    }

    public static boolean equalsStorage(short[] storage, Object other) {
        if (!(other instanceof UShortArray)) {
            return false;
        }
        return Intrinsics.areEqual(storage, ((UShortArray) other).getStorage());
    }

    public static final short get(short[] storage, int index) {
        // Reads the raw short and passes it through UShortValue.fromShort; an index outside 0 to
        // size minus 1 throws ArrayIndexOutOfBoundsException.
        return UShortValue.fromShort(storage[index]);
    }

    public static int sizeOf(short[] storage) {
        return storage.length;
    }

    public static int hashCodeOf(short[] storage) {
        // Hash of the array contents, computed by Arrays.hashCode.
        return Arrays.hashCode(storage);
    }

    public static boolean isEmptyStorage(short[] storage) {
        return storage.length == 0;
    }

    public static Iterator<UShortValue> iteratorOf(short[] storage) {
        return new Itr(storage);
    }

    public static final void set(short[] storage, int index, short value) {
        // Writes straight into the shared array and bypasses the read-only Collection methods; an
        // out-of-range index throws ArrayIndexOutOfBoundsException.
        storage[index] = value;
    }

    public static String toStringOf(short[] storage) {
        // Prints the raw signed shorts, so [1, -1] appears as UShortArray(storage=[1, -1]).
        return "UShortArray(storage=" + Arrays.toString(storage) + ")";
    }

    public final short[] getStorage() {
        return this.storage;
    }

    @Override
    public boolean add(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean addAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean contains(Object element) {
        // Only UShortValue arguments can match; any other type, including null, gives false.
        if (!(element instanceof UShortValue)) {
            return false;
        }
        return containsShort(((UShortValue) element).unbox());
    }

    @Override
    public boolean containsAll(Collection elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        return containsAllElements(this.storage, elements);
    }

    public boolean containsShort(short element) {
        return containsElement(this.storage, element);
    }

    @Override
    public boolean equals(Object other) {
        return equalsStorage(this.storage, other);
    }

    @Override
    public int hashCode() {
        return hashCodeOf(this.storage);
    }

    @Override
    public boolean isEmpty() {
        return isEmptyStorage(this.storage);
    }

    @Override
    public Iterator<UShortValue> iterator() {
        // Each call starts a new Itr at index 0.
        return iteratorOf(this.storage);
    }

    public int getSize() {
        return sizeOf(this.storage);
    }

    @Override
    public boolean remove(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public int size() {
        // Equals the array length, so a zero-length array gives size 0 and isEmpty true.
        return this.getSize();
    }

    @Override
    public Object[] toArray() {
        return CollectionArrays.toArray(this);
    }

    @Override
    public Object[] toArray(Object[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        return CollectionArrays.toArray(this, array);
    }

    @Override
    public String toString() {
        return toStringOf(storage);
    }

    /**
     * Forward-only cursor over the array; it supports no removal.
     */
    public static final class Itr implements Iterator, Indexed {
        public final short[] array;
        /**
         * Next position to read; it starts at 0 and equals the array length once every element has
         * been returned.
         */
        public int index;

        public Itr(short[] array) {
            Intrinsics.checkNotNullParameter(array, "array");
            this.array = array;
        }

        @Override
        public boolean hasNext() {
            return this.index < this.array.length;
        }

        public short nextElement() {
            int index = this.index;
            short[] array = this.array;
            if (index >= array.length) {
                // Past the end this throws NoSuchElementException with the index as its message,
                // for example 3 on a three-element array.
                throw new NoSuchElementException(String.valueOf(this.index));
            } else {
                // Advances before the element is returned, so index always counts the elements
                // already consumed.
                this.index = index + 1;

                return UShortValue.fromShort(array[index]);
            }
        }

        @Override
        public Object next() {
            // Boxes the short from nextElement into a UShortValue for callers of the plain
            // Iterator.
            return UShortValue.box(this.nextElement());
        }

        @Override
        public void remove() {
            // Removal is refused, matching the read-only outer collection.
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

}
