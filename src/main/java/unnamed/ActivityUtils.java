package unnamed;

import android.app.Activity;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static void overrideTransition(final Activity activity, final int enterAnim, final int exitAnim) {
        activity.overridePendingTransition(enterAnim, exitAnim);
    }
}
