/*
 * A weak reference created with a null referent. getValue returns the separately held value field,
 * not the referent.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakValueRef extends WeakReference<Object> {
    public Object value;

    protected WeakValueRef() {
        super(null);
    }

    public final Object getValue() {
        return this.value;
    }
}
