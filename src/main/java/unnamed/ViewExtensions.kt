/*
 * Helpers for views: reading the on-screen position, changing some margins, and suspending until
 * layout gives a view width. Margin defaults reuse current values, so callers pass only the sides
 * they change, and views without MarginLayoutParams are left untouched.
 */
package unnamed

import android.graphics.Point
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import androidx.annotation.Px
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

fun View.getScreenLocation() = Point().apply {
    IntArray(2).let {
        getLocationOnScreen(it)
        x = it[0]
        y = it[1]
    }
}

fun View.setMargins(
    @Px left: Int = (layoutParams as? MarginLayoutParams)?.leftMargin ?: 0,
    @Px top: Int = (layoutParams as? MarginLayoutParams)?.topMargin ?: 0,
    @Px right: Int = (layoutParams as? MarginLayoutParams)?.rightMargin ?: 0,
    @Px bottom: Int = (layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0,
) {
    (layoutParams as? MarginLayoutParams)?.apply {
        setMargins(left, top, right, bottom)
        // Reassigning layoutParams makes the view request a new layout so the margins apply.
        layoutParams = this
    }
}

/** Suspends until the view has a positive width, unless it is gone or [timeoutMillis] runs out first. */
suspend fun View.waitForWidthWithTimeout(timeoutMillis: Long) {
    // && binds first: return if gone, or if already laid out with positive width.
    if (visibility == View.GONE || isLaidOut && width > 0) return
    // Listeners are added and removed on the main thread.
    withContext(Dispatchers.Main.immediate) {
        // On timeout this yields null and the function returns normally.
        withTimeoutOrNull(timeoutMillis) {
            suspendCancellableCoroutine<Unit> { continuation ->
                val layoutChangeListener = object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        if (right - left > 0) {
                            removeOnLayoutChangeListener(this)
                            continuation.resume(Unit) { _, _, _ -> }
                        }
                    }
                }
                // Removes the listener on timeout or cancellation so it is not left attached.
                continuation.invokeOnCancellation {
                    removeOnLayoutChangeListener(layoutChangeListener)
                }
                addOnLayoutChangeListener(layoutChangeListener)
            }
        }
    }
}
