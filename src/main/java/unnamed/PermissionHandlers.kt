/*
 * Three runtime permission requests. Each one registers itself with the activity and its default
 * shared preferences as soon as it is built, so it must be created before the activity starts.
 */
package unnamed

import android.os.Build
import androidx.activity.ComponentActivity
import androidx.preference.PreferenceManager

class CameraPermissionHandler(activity: ComponentActivity) : PermissionRequest("android.permission.CAMERA") {
    init {
        register(activity, PreferenceManager.getDefaultSharedPreferences(activity))
    }
}

/** Notifications need asking for from API 33 on; before that they are always allowed. */
class NotificationPermissionHandler(activity: ComponentActivity) : PermissionRequest("android.permission.POST_NOTIFICATIONS") {
    init {
        register(activity, PreferenceManager.getDefaultSharedPreferences(activity))
    }

    /**
     * Below API 33, posting notifications needs no runtime grant, so the check reports true and
     * nothing is asked.
     */
    override fun hasPermission() = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || super.hasPermission()
}

class LocationPermissionHandler(activity: ComponentActivity) : PermissionRequest("android.permission.ACCESS_FINE_LOCATION") {
    init {
        register(activity, PreferenceManager.getDefaultSharedPreferences(activity))
    }
}
