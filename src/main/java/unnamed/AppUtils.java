package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * The licence that Activity_StartFirst saves when the unlocker app confirms it, and the checks
 * that read it. Nothing but saveLicence sets it.
 */
public final class AppUtils {

    private static final String KEY_LICENCE_TIME = "KEY_LICENCE_TIME";

    // Trial time plus grace time, as Activity_StartFirst counts them.
    private static final long LICENCE_VALID_MILLIS = 2419200000L;

    private AppUtils() {
    }

    private static SharedPreferences preferences(final Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static boolean isInstalled(final Context context, final String packageName) {
        return PackageUtils.getVersionCode(context, packageName) != null;
    }

    // The time the licence was last confirmed, or 0 when there is none.
    public static long getTrialStart(final Context context) {
        return preferences(context).getLong(KEY_LICENCE_TIME, 0L);
    }

    public static void clearTrial(final Context context) {
        preferences(context).edit().remove(KEY_LICENCE_TIME).commit();
    }

    public static void saveLicence(final Context context) {
        preferences(context).edit().putLong(KEY_LICENCE_TIME, System.currentTimeMillis()).commit();
    }

    // Pro while a confirmed licence is at most 28 days old and not dated in the future.
    public static boolean isPro(final Context context) {
        final long start = getTrialStart(context);
        final long age = System.currentTimeMillis() - start;
        return (0L != start) && (age >= 0L) && (age <= LICENCE_VALID_MILLIS);
    }

    // Pro users see no ads.
    public static boolean isAdFree(final Context context) {
        return isPro(context);
    }

    public static boolean isNetworkAvailable(final Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }
}
