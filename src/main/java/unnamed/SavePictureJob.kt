/*
 * Renders a badge card into a bitmap and saves it as an image file, showing progress through a
 * view and a notification. runJob waits for both permission requests to be granted. It then shows
 * the progress bar and ongoing notification on the main thread, runs doInBackground on the IO
 * dispatcher, and passes its ResultData to onPostExecute. Every notification posted or cancelled
 * here uses the single id held in notificationData.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.norlebex.baseutils.classes.resources.asResource
import com.norlebex.baseutils.utils.notification.NotificationData
import com.norlebex.baseutils.utils.notification.NotificationUtils
import com.melviria.badgemaker.MyApplication
import com.melviria.badgemaker.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.random.Random
import kotlin.random.nextInt
import unnamed.BadgeEditorUtils.renderCard

/**
 * bitmap may be null and is handed on to renderCard; isPng decides both the output size and where
 * the file type and quality come from.
 */
class SavePictureJob<ACTIVITY>(private val activity: ACTIVITY,
                               private val progressBarView: View,
                               private val bitmap: Bitmap?,
                               private val isPng: Boolean) where ACTIVITY : AppCompatActivity, ACTIVITY : LifecycleOwner, ACTIVITY : PermissionRegistry {
    companion object {
        // Time-seeded start value, so notification ids differ between app runs
        var notificationIdCounter = Random(System.currentTimeMillis()).nextInt(0..Int.MAX_VALUE / 2)
    }

    /**
     * Built once per job; the prefix ++ gives each new job the next value of the shared counter,
     * and the copies made below keep that id.
     */
    private val notificationData = NotificationData(
            channelId = Constants.NotificationChannels.PICTURES.id,
            notificationId = ++notificationIdCounter,
            smallIcon = R.drawable.ic_notification.asResource(),
            largeIconResId = R.drawable.ic_launcher,
            color = ContextCompat.getColor(activity, R.color.actionbar_base))

    private suspend fun doInBackground(): ResultData {
        // The bitmap is created before the alive check because ResultData needs a non-null bitmap
        // even when nothing is saved.
        var savedBitmap = Bitmap.createBitmap(720, 960, Bitmap.Config.ARGB_8888)

        // When the activity is dead, rendering and saving are skipped and the blank bitmap is
        // returned with a null uri.
        if (!ActivityUtils.isAlive(activity)) {
            return ResultData(null, savedBitmap)
        }

        val canvas = Canvas(savedBitmap)
        renderCard(activity, canvas, bitmap, false)

        // Example: with isPng false, the 720x960 render becomes 240x320 and the full-size bitmap
        // is recycled, so only the scaled one is used from here on.
        if (!isPng) {
            val scaledBitmap = Bitmap.createScaledBitmap(savedBitmap, 240, 320, true)
            savedBitmap.recycle()
            savedBitmap = scaledBitmap
        }

        val fileNameBase = activity.getString(R.string.savefileNameBase)
        val saveDirectory = activity.getString(R.string.savefileDirectory)
        // With isPng false, type 0 forces the JPEG branch below, with the quality parsed from a
        // string resource; otherwise settings supply both type and quality.
        val fileType = if (isPng) { SettingsFragment.getDefaultImageType(activity) } else { 0 }
        val jpgQuality = if (isPng) { SettingsFragment.getDefaultJpgQuality(activity) } else { activity.getString(R.string.str_pref_default_jpg_quality).toInt() }
        val outputStream: SaveUtils.FileOutputStreamRequest = if (fileType == 0) {
            SaveUtils.getFileOutputStreamForJpegImage(fileNameBase, saveDirectory, jpgQuality)
        } else {
            SaveUtils.getFileOutputStreamForPngImage(fileNameBase, saveDirectory)
        }

        val savedUri = SaveUtils.saveBitmap(activity, FileAuthority.get(activity), outputStream, savedBitmap)

        // A null uri sends no media scan broadcast and leads onPostExecute to its error branch.
        if (savedUri != null) {
            SaveUtils.sendMediaScannerBroadcast(activity, savedUri)
            return ResultData(savedUri, savedBitmap)
        } else {
            return ResultData(null, savedBitmap)
        }
    }

    private suspend fun onPostExecute(result: ResultData) {
        // The progress bar is hidden before the alive check, so it is cleared even when the rest
        // is skipped.
        progressBarView.visibility = View.GONE

        val activity = activity.takeIf { ActivityUtils.isAlive(it) } ?: return

        // A notification is built only when a uri exists; a null uri or a null from createForImage
        // both lead to the error dialog.
        val notification = if (result.savedUri == null) {
            null
        } else {
            val newData = notificationData.copy(bigPictureStyle = NotificationData.BigPictureStyleData(
                    title = activity.getString(R.string.notification_title_picture),
                    text = activity.getString(R.string.notification_text_picture)))
            NotificationUtils.createForImage(activity, newData, result.savedUri, result.savedBitmap)
        }

        if (notification == null) {
            // Cancels whatever notification was posted under this job's id before the error dialog
            // is shown.
            NotificationUtils.cancelNotification(activity, notificationData.notificationId)

            val title = activity.getString(R.string.err_title_savefile)
            val message = activity.getString(R.string.err_title_message)
            DialogUtils.`showMessageDialog$default`(activity, message, title, 0, null, null, 56, null)
        } else {
            // Posted under the same id as the ongoing notification, using the application context.
            NotificationUtils.showNotification(MyApplication.getAppContext(), notificationData.notificationId, notification)
        }
    }

    private fun showOngoingNotification() {
        progressBarView.visibility = View.VISIBLE

        val activity = activity.takeIf { ActivityUtils.isAlive(it) } ?: return

        val tickerText = activity.getString(R.string.notification_ticker_picture)
        val newData = notificationData.copy(ongoingData = NotificationData.OngoingData(tickerText), contentTitle = tickerText)

        NotificationUtils.createOngoing(activity, newData)
    }

    fun runJob() {
        // If either request is null, runJob does nothing; otherwise work starts only after the
        // notification permission and then the storage permission are granted.
        val notificationPermission = activity.getPermissionRequest("android.permission.POST_NOTIFICATIONS") ?: return
        val storagePermission = activity.getPermissionRequest("android.permission.READ_EXTERNAL_STORAGE") ?: return

        notificationPermission.whenGranted(activity.lifecycleScope) {
            storagePermission.whenGranted(activity.lifecycleScope) {
                // Main.immediate starts on the calling main thread, so the progress bar shows at
                // once; the picture is rendered and written on a background thread. Each
                // ensureActive stops the job if the lifecycle scope was cancelled.
                activity.lifecycleScope.launch(Dispatchers.Main.immediate) {
                    showOngoingNotification()
                    ensureActive()

                    // Rendering and file writing run on the IO dispatcher; the result comes back
                    // to the main thread.
                    val result = withContext(Dispatchers.IO) {
                        doInBackground()
                    }
                    ensureActive()

                    onPostExecute(result)
                }
            }
        }
    }

    /**
     * savedUri is null when nothing was saved; savedBitmap is the rendered bitmap, possibly
     * scaled.
     */
    data class ResultData(val savedUri: Uri?, val savedBitmap: Bitmap)
}
