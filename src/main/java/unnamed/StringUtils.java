package unnamed;

public final class StringUtils {

    private StringUtils() {
    }

    // Trims the text and folds runs of white space; blank text gives the fallback.
    public static String normalize(final String value, final String fallback) {
        if (null == value) {
            return fallback;
        }
        final String normalized = value.trim().replaceAll("\\s+", " ");
        return normalized.isEmpty() ? fallback : normalized;
    }

    public static String normalize(final String value) {
        return normalize(value, null);
    }
}
