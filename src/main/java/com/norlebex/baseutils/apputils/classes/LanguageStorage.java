/*
 * Keeps a language code and a country code, either of which may be null, in the default shared
 * preferences under two fixed keys. An instance carries the pair. save writes both keys in one
 * edit, and Companion.load rebuilds an instance from them.
 */
package com.norlebex.baseutils.apputils.classes;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;
import androidx.preference.PreferenceManager;

/**
 * The language a licences or texts screen is shown in: saved when its intent is made, loaded when
 * the screen attaches its context.
 */
public final class LanguageStorage {
    public static final Companion Companion = new Companion();

    private static final String KEY_LANGUAGE = "KEY_LANGUAGE_STORAGE_LANGUAGE";
    private static final String KEY_COUNTRY = "KEY_LANGUAGE_STORAGE_COUNTRY";

    @Nullable
    private final String languageCode;
    @Nullable
    private final String countryCode;

    public LanguageStorage(@Nullable final String languageCode, @Nullable final String countryCode) {
        this.languageCode = languageCode;
        this.countryCode = countryCode;
    }

    @Nullable
    public String getLanguageCode() {
        return languageCode;
    }

    @Nullable
    public String getCountryCode() {
        return countryCode;
    }

    public void save(final Context context) {
        // In SharedPreferences, putString with a null value removes the key. Saving a null
        // language therefore makes a later load return null, even when a country was given.
        preferences(context).edit().putString(KEY_LANGUAGE, languageCode).putString(KEY_COUNTRY, countryCode).apply();
    }

    /**
     * These are the app's default preferences, which other code can share; the two key names keep
     * these entries apart.
     */
    private static SharedPreferences preferences(final Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static final class Companion {
        // Null when no language was saved.
        @Nullable
        public LanguageStorage load(final Context context) {
            final SharedPreferences preferences = preferences(context);
            // Only the language key decides. A missing country loads as null, while a missing
            // language means nothing was saved.
            if (!preferences.contains(KEY_LANGUAGE)) {
                return null;
            }
            return new LanguageStorage(preferences.getString(KEY_LANGUAGE, null), preferences.getString(KEY_COUNTRY, null));
        }
    }
}
