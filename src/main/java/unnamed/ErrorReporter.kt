package unnamed

import android.content.Context
import android.util.Log

/** Writes error reports to the log, with the context they came from. */
object ErrorReporter {
    private const val TAG = "ErrorReporter"

    /** A report with no error at hand: the stack of the call is the report. */
    @JvmStatic
    fun report() = report(ActivityTracker.current, Throwable("Error report"))

    @JvmStatic
    fun report(context: Context?, throwable: Throwable) = reportWith(context, throwable) { "Error report" }

    @JvmStatic
    fun reportWith(context: Context?, throwable: Throwable, message: (Unit) -> String) {
        val origin = context?.javaClass?.simpleName ?: "no context"
        Log.e(TAG, "${message(Unit)} ($origin)", throwable)
    }
}
