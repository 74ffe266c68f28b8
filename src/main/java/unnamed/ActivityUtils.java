package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;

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

    // While a progress dialog shows, the screen keeps its orientation, so the activity (and the
    // dialog with its job) is not recreated.
    public static void onProgressDialogShown(final Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
    }

    public static void onProgressDialogDismissed(final Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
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
