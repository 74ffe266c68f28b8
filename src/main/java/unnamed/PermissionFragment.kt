package unnamed

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.print.PrintHelper
import com.melviria.badgemaker.R
import com.melviria.badgemaker.SettingsStore
import com.melviria.badgemaker.mainactivity.MainActivity

/** The badge editor: the preview of the badge and the actions that work on it. */
class PermissionFragment : Fragment(R.layout.fragment_badge_editor) {
    private var preview: ImageView? = null
    private var progressBar: View? = null

    /** The photo in the badge's avatar frame, or null. */
    var avatarBitmap: Bitmap? = null
        private set

    /** Whether the network is up or the badge is free; set by PermissionManager.updateFragment. */
    var isNetworkAvailable = true
        private set

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        preview = view.findViewById(R.id.badge_preview)
        progressBar = view.findViewById(R.id.progress_bar)
        SettingsStore.loadStyle(requireContext())
        renderPreview()
    }

    override fun onDestroyView() {
        preview = null
        progressBar = null
        super.onDestroyView()
    }

    fun lifecycleScopeOrNull(): LifecycleCoroutineScope? = viewLifecycleOwnerLiveData.value?.lifecycleScope

    fun setNetworkAvailable(available: Boolean) {
        isNetworkAvailable = available
    }

    fun renderPreview() {
        BadgeEditorFragmentUtils.createBadge(this, null, avatarBitmap) { bitmap ->
            preview?.setImageBitmap(bitmap)
        }
    }

    fun savePicture(isSaveEnabled: Boolean) {
        val activity = activity as? MainActivity ?: return
        val progressBar = progressBar ?: return
        SavePictureJob(activity, progressBar, avatarBitmap, isSaveEnabled).runJob()
    }

    fun sharePicture(isSaveEnabled: Boolean) {
        BadgeEditorFragmentUtils.createBadge(this, null, avatarBitmap) { bitmap ->
            (activity as? AppCompatActivity)?.let { SharePicture.sharePicture(it, bitmap, isSaveEnabled, progressBar) }
        }
    }

    /** Prints the badge at the print size setting: 0 fits it to the page, 1 fills the page. */
    fun runProFeature() {
        BadgeEditorFragmentUtils.createBadge(this, null, avatarBitmap) { bitmap ->
            val activity = ActivityUtils.getActivityIfAlive(activity) ?: return@createBadge
            val printHelper = PrintHelper(activity)
            printHelper.scaleMode = if (SettingsFragment.getDefaultPrintSize(activity) == 0) PrintHelper.SCALE_MODE_FIT else PrintHelper.SCALE_MODE_FILL
            printHelper.printBitmap(getString(R.string.app_name), bitmap)
        }
    }
}
