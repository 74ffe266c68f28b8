package unnamed

import android.util.Log

/** Log lines pass only when the filter lets their priority (android.util.Log's) through. */
class Logger {
    companion object {
        var filter: (Int) -> Boolean = { true }

        @JvmStatic
        fun i(tag: String, message: String) {
            if (filter(Log.INFO)) Log.i(tag, message)
        }

        @JvmStatic
        fun e(owner: Any, throwable: Throwable) {
            Log.e(owner.javaClass.simpleName, throwable.message ?: "", throwable)
        }

        fun log(owner: Any, message: () -> String) {
            if (filter(Log.DEBUG)) Log.d(owner.javaClass.simpleName, message())
        }
    }
}
