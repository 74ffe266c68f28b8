package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent

object Navigation {
    /** Starts the intent; false when nothing handles it. */
    @JvmStatic
    fun start(activity: Activity, intent: Intent): Boolean = try {
        activity.startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        ErrorReporter.report(activity, e)
        false
    }
}
