package unnamed;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static void overrideTransition(final Activity activity, final int enterAnim, final int exitAnim) {
        activity.overridePendingTransition(enterAnim, exitAnim);
    }

    // Alive: there, and neither finishing nor destroyed.
    public static boolean isAlive(final Activity activity) {
        return (null != activity) && !activity.isFinishing() && !activity.isDestroyed();
    }

    // A setting changed: the screen that opened this one learns it from the result.
    public static void onPreferencesChanged(final Activity activity) {
        if (isAlive(activity)) {
            activity.setResult(Activity.RESULT_OK);
        }
    }

    public static FragmentActivity getActivityIfAlive(final FragmentActivity activity) {
        return isAlive(activity) ? activity : null;
    }
}
