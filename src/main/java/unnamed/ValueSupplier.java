/*
 * Combines Marker and Provider for a value type V, with get returning the value.
 */
package unnamed;

public interface ValueSupplier<V> extends Marker<V>, Provider<V> {
    V get();
}
