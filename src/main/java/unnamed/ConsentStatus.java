package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The choice made on the consent screen (GdprConsentActivity), stored as its int. ABORT and
 * BUY_APP turn the ads down; UNKNOWN (no choice yet) is not turned down, so the main screen asks.
 */
public enum ConsentStatus {
    UNKNOWN, ABORT, BUY_APP, NON_PERSONALIZED_ADS, PRESONALZED_ADS;

    public static int toInt(@NonNull final ConsentStatus status) {
        return status.ordinal();
    }

    // Null for an int that no status has.
    @Nullable
    public static ConsentStatus fromInt(final int value) {
        final ConsentStatus[] all = values();
        return (value >= 0 && value < all.length) ? all[value] : null;
    }

    public static void putInto(@NonNull final Bundle bundle, @NonNull final String key, @NonNull final ConsentStatus status) {
        bundle.putInt(key, toInt(status));
    }

    public boolean isAccepted() {
        return this != ABORT && this != BUY_APP;
    }

    public boolean allowsAds() {
        return this == NON_PERSONALIZED_ADS || this == PRESONALZED_ADS;
    }

    // True for personalized ads.
    public boolean getAdsMode() {
        return this == PRESONALZED_ADS;
    }
}
