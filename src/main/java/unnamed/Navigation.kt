/*
 * Starts an activity without letting a missing handler crash the caller: the exception goes to
 * ErrorReporter and the caller gets false.
 */
package unnamed

import android.content.Context
import android.content.ActivityNotFoundException
import android.content.Intent

object Navigation {
    /** Starts the intent; false when nothing handles it. */
    @JvmStatic
    fun start(context: Context, intent: Intent): Boolean = try {
        context.startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        ErrorReporter.report(context, e)
        false
    }
}
