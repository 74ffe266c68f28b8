/*
 * Keeps one static reference to an activity, set by lifecycle callbacks once register has been
 * called with the application; until then current stays null. Created and resumed set it, and the
 * destruction of the tracked activity clears it, so a destroyed activity does not stay in it.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Keeps the app's activity that was created or resumed last, for code that has no other. */
object ActivityTracker : Application.ActivityLifecycleCallbacks {
    var current: Activity? = null
        private set

    fun register(application: Application) {
        application.registerActivityLifecycleCallbacks(this)
    }

    /**
     * Creation sets it too, so an activity is tracked before its first resume.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        current = activity
    }

    override fun onActivityResumed(activity: Activity) {
        current = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Compares identity. When another activity was resumed in between, destroying an older one
        // leaves current unchanged.
        if (current === activity) current = null
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
