/*
 * Map entry base whose string form is key=value, with subclasses supplying the key and the value.
 */
package unnamed;

import java.util.Map;

public abstract class AbstractMapEntry<K, V> implements Map.Entry<K, V> {
    public abstract K getKey();

    public abstract V getValue();

    public String toString() {
        return getKey() + "=" + getValue();
    }
}
