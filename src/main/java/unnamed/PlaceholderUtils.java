/*
 * Holds a shared COMPANION instance of an empty nested Companion class, next to static helpers
 * that take a PlaceholderUtils instance.
 */
package unnamed;

public final class PlaceholderUtils {
    public static final Companion COMPANION = new Companion((DefaultConstructorMarker) null);

    public static final Result toResult(PlaceholderUtils _this) {
        throw null;
    }

    public static final void reset(PlaceholderUtils _this) {
        throw null;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
