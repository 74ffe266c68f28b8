/*
 * Maps file extensions and URLs to MIME types. The local table is checked first, and the system
 * mapping is used only when the table has no entry.
 */
package unnamed;

import java.util.Locale;

public final class MimeTypeResolver {
    public static final MimeTypeResolver INSTANCE = new MimeTypeResolver();

    /**
     * Blank input gives null. The lookup ignores case because the extension is lowercased with
     * Locale.ROOT, so "PNG" looks up "png".
     */
    public final String getMimeTypeForExtension(String ext) {
        if (StringsKt.isBlank(ext)) {
            return null;
        }
        String lowerCase = ext.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        String str = (String) MimeTypeTable.getTypesByExtension().get(lowerCase);
        return str == null ? SystemMimeTypes.fromExtension(lowerCase) : str;
    }

    public final String getMimeTypeForUrl(String url) {
        if (StringsKt.isBlank(url)) {
            return null;
        }
        // Drops fragment and query, keeps the last path segment and resolves its extension.
        return getMimeTypeForExtension(StringsKt.substringAfterLast(StringsKt.substringAfterLast$default(StringsKt.substringBefore$default(StringsKt.substringBefore$default(url, '#', null, 2, null), '?', null, 2, null), '/', null, 2, null), '.', ""));
    }
}
