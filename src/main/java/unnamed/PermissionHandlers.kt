package unnamed

import androidx.activity.ComponentActivity
import androidx.preference.PreferenceManager

class CameraPermissionHandler(activity: ComponentActivity) : PermissionRequest("android.permission.CAMERA") {
    init {
        register(activity, PreferenceManager.getDefaultSharedPreferences(activity))
    }
}

class LocationPermissionHandler(activity: ComponentActivity) : PermissionRequest("android.permission.ACCESS_FINE_LOCATION") {
    init {
        register(activity, PreferenceManager.getDefaultSharedPreferences(activity))
    }
}
