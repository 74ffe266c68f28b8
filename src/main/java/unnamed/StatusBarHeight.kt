package unnamed

import android.app.Activity

object StatusBarHeight {
    /** The status bar height the system dimension gives, before any insets arrive. */
    fun measure(activity: Activity): Int {
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
    }
}
