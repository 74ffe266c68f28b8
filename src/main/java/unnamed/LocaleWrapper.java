package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.Locale;

/** A context in the given language and country; without a language, the context as it is. */
public final class LocaleWrapper {

    private LocaleWrapper() {
    }

    public static Context wrap(final Context context, @Nullable final String languageCode, @Nullable final String countryCode) {
        if (languageCode == null) {
            return context;
        }
        return LocaleUtils.applyLocaleToContext(context, null, new Locale(languageCode, countryCode == null ? "" : countryCode));
    }
}
