/*
 * Shares a bitmap as a JPEG through a FileProvider URI. sharePicture shows the progress view and
 * writes the file on a background dispatcher via createShareUri. If the activity is still alive,
 * it passes the URI to ShareIntents.shareUri and hides the progress view.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.melviria.badgemaker.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object SharePicture {

  @JvmStatic
  fun sharePicture(
    act: AppCompatActivity,
    bitmap: Bitmap,
    previewShare: Boolean,
    progressBar: View?
  ) {
    Logger.log(this) { " sharePicture START" }

    // Main.immediate applies the progress change at once when already on the main thread, and the
    // lifecycle scope cancels the work if the activity is destroyed.
    act.lifecycleScope.launch(Dispatchers.Main.immediate) {
      progressBar?.setVisibility(View.VISIBLE)

      val shareUri = withContext(Dispatchers.Default) {
        createShareUri(act, bitmap, previewShare)
      }

      // A null URI from a failed save skips the share without any message, but the progress view
      // is still hidden.
      if (ActivityUtils.isAlive(act)) {
        if (shareUri != null) {
          val shareMimeType: String? = MimeTypes.getMimeType(shareUri, act)
          val text: String = act.getString(R.string.share_message)
          val title = act.getString(R.string.app_name)
          ShareIntents.shareUri(act, shareUri, shareMimeType, text, title)
        }

        progressBar?.setVisibility(View.GONE)
      }

      Logger.log(this) { " sharePicture FINISH" }
    }
  }

  private fun createShareUri(
    context: Context,
    bitmap: Bitmap,
    previewShare: Boolean
  ): Uri? {
    // A preview share uses the user's quality setting and the full bitmap. Otherwise the default
    // quality string and a 240x320 scaled copy are used.
    val jpgQuality = when (previewShare) {
      true -> SettingsFragment.getDefaultJpgQuality(context)
      false -> context.getString(R.string.str_pref_default_jpg_quality).toInt()
    }

    val bitmapForShare = when (previewShare) {
      true -> bitmap
      false -> Bitmap.createScaledBitmap(bitmap, 240, 320, true)
    }

    val tempfilename = "badgemaker_sharefile.jpg"
    val authority: String = FileAuthority.get(context)
    val file = File(context.cacheDir, tempfilename)
    val tempUri: Uri = FileProvider.getUriForFile(context, authority, file)
    val shareUri: Uri? = BitmapSaver.saveToUri(context, tempUri, bitmapForShare, jpgQuality)

    if (shareUri != null) {
      // Only the scaled copy made here is recycled, so the caller's bitmap stays usable.
      if (!previewShare && !bitmapForShare.isRecycled) {
        bitmapForShare.recycle()
      }

      return shareUri
    }

    return null
  }

}
