/*
 * Property accessor that also exposes a Setter, which is a two-argument function taking the
 * receiver and the new value.
 */
package unnamed;

public interface SettableProperty<T, V> extends Accessor<T, V>, Marker {
    SettableProperty.Setter<T, V> getSetter();

    interface Setter<T, V> extends PropertySetter<V>, Function2<T, V, Unit> {
    }
}
