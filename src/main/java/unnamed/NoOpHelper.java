package unnamed;

public final class NoOpHelper {
    /**
     * Ignores its argument and always returns null.
     */
    public static final Object nothing(Object obj) {
        return null;
    }
}
