/*
 * Launches badge renders from a fragment's lifecycle scope. createBadge draws the card off the
 * main thread and returns the bitmap on it, while startBackgroundSelector renders a
 * blank-background preview, halves it and stores it in MyApplication.bitmap before running its
 * callback. renderJob holds the newest createBadge job, so each new request cancels the previous
 * one.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import com.melviria.badgemaker.MyApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object BadgeEditorFragmentUtils {

    fun createBadge(fragment: PermissionFragment, target: Bitmap?, avatar: Bitmap?, resultBlock: (Bitmap) -> Unit) {
        // Without a live lifecycle scope or context, nothing is rendered and resultBlock is never
        // called.
        val targetLifecycleScope = fragment.lifecycleScopeOrNull() ?: return
        val currentContext = fragment.context ?: return
        // Only one render may run at a time
        renderJob?.cancel()
        val job = targetLifecycleScope.launch(Dispatchers.IO) {
            // A recycled or null target is replaced by a fresh 720x960 ARGB bitmap.
            val bitmap = if (target != null && !target.isRecycled) target
            else Bitmap.createBitmap(720, 960, Bitmap.Config.ARGB_8888)
            // These checks stop a cancelled job before drawing and before it can deliver a stale
            // bitmap.
            ensureActive()
            BadgeEditorUtils.renderCard(currentContext, Canvas(bitmap), avatar, false)
            ensureActive()
            withContext(Dispatchers.Main.immediate) {
                resultBlock(bitmap)
            }
        }
        renderJob = job
        // A superseded job may complete after the newer one is stored; only the current one clears it.
        job.invokeOnCompletion { if (renderJob === job) clearRenderJob(it) }
    }

    fun clearRenderJob(throwable: Throwable?) {
        renderJob = null
    }

    fun startBackgroundSelector(fragment: PermissionFragment, avatar: Bitmap?, doStartBlock: () -> Unit) {
        fragment.lifecycleScopeOrNull()?.launch(Dispatchers.Main.immediate) {
            val activity = ActivityUtils.getActivityIfAlive(fragment.activity) ?: return@launch
            val bitmap = Bitmap.createBitmap(720, 960, Bitmap.Config.ARGB_8888)
            BadgeEditorUtils.renderCard(activity, Canvas(bitmap), avatar, true)
            val scaled = Bitmap.createScaledBitmap(bitmap, 360, 480, true)
            bitmap.recycle()
            MyApplication.bitmap = scaled
            doStartBlock.invoke()
        }
    }

    private var renderJob: Job? = null;
}
