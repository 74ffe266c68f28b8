/*
 * Shows the badge being edited and runs the editor's actions on it. The design, background and
 * data screens start through result launchers. Each OK result is stored in MyApplication, saved
 * through SettingsStore, and followed by renderPreview, which rebuilds the badge through
 * BadgeEditorFragmentUtils.createBadge. A photo goes from the picker, through a cache copy if it
 * comes from Drive, to the cropper and then to an IO decode, ending in avatarBitmap, which the
 * preview, save, share and print paths all pass along. The preview and progress views exist only
 * with the view, so they are null between onDestroyView and the next onViewCreated.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.print.PrintHelper
import com.norlebex.mycanhubcropper.AspectRatioEnum
import com.norlebex.mycanhubcropper.CropLauncher
import com.norlebex.mycanhubcropper.MyCanhubParams
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.melviria.badgemaker.Activity_BackgroundSelector
import com.melviria.badgemaker.Activity_DesignSelector
import com.melviria.badgemaker.Activity_GetData
import com.melviria.badgemaker.MyApplication
import com.melviria.badgemaker.R
import com.melviria.badgemaker.SettingsStore
import com.melviria.badgemaker.mainactivity.MainActivity

/** The badge editor: the preview of the badge and the actions that work on it. */
class PermissionFragment : Fragment(R.layout.fragment_badge_editor) {
    /**
     * Both views are cleared in onDestroyView, so callbacks arriving later reach them only through
     * ?. and do nothing.
     */
    private var preview: ImageView? = null
    private var progressBar: View? = null

    /** The photo in the badge's avatar frame, or null. */
    var avatarBitmap: Bitmap? = null
        private set

    /** Whether the network is up or the badge is free; set by PermissionManager.updateFragment. */
    var isNetworkAvailable = true
        private set

    /**
     * The launchers are fields, so they are registered while the fragment is constructed, before
     * it starts, as the Activity Result API needs.
     */
    private val designSelector = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onDesignSelected)
    private val backgroundSelector = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onBackgroundSelected)
    private val dataEditor = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { renderPreview() }
    /**
     * The cropper hands back the uri of the cropped file, and onPhotoCropped decodes it.
     */
    private val cropLauncher = CropLauncher(ActivityOrFragment.FragmentHost(this)) { uri -> onPhotoCropped(uri) }
    private lateinit var mediaPicker: MediaPicker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here, before the fragment is started, as the Activity Result API requires.
        mediaPicker = MediaPicker(requireContext().applicationContext, ActivityOrFragment.FragmentHost(this), ::onPhotoPicked)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        preview = view.findViewById(R.id.badge_preview)
        progressBar = view.findViewById(R.id.progress_bar)
        view.findViewById<View>(R.id.editor_design_button).setOnClickListener {
            designSelector.launch(Intent(requireContext(), Activity_DesignSelector::class.java))
        }
        view.findViewById<View>(R.id.editor_background_button).setOnClickListener {
            BadgeEditorFragmentUtils.startBackgroundSelector(this, avatarBitmap) {
                backgroundSelector.launch(Intent(requireContext(), Activity_BackgroundSelector::class.java))
            }
        }
        view.findViewById<View>(R.id.editor_photo_button).setOnClickListener { mediaPicker.launch() }
        view.findViewById<View>(R.id.editor_data_button).setOnClickListener {
            dataEditor.launch(Intent(requireContext(), Activity_GetData::class.java))
        }
        // The saved style is loaded before the first render, so the preview starts from what
        // saveStyle last stored.
        SettingsStore.loadStyle(requireContext())
        renderPreview()
    }

    override fun onDestroyView() {
        preview = null
        progressBar = null
        super.onDestroyView()
    }

    /** A new design comes with its own default background. */
    private fun onDesignSelected(result: ActivityResult) {
        // A cancelled or empty result leaves the style as it is. When an extra is missing, the
        // current design or colour is used as its default.
        val data = result.data ?: return
        if (result.resultCode != Activity.RESULT_OK) return
        val design = data.getIntExtra("keyDesignNr", MyApplication.getDesign())
        val color = data.getIntExtra("keyColorNr", MyApplication.getColor())
        MyApplication.setDesign(design)
        MyApplication.setColor(color)
        // badgeGrid is indexed by design, then colour; design 2 with colour 0 takes
        // badgeGrid[2][0].backgroundId. A value outside the grid throws here.
        MyApplication.setBackground(BadgeCatalog.badgeGrid[design][color].backgroundId)
        SettingsStore.saveStyle(requireContext())
        renderPreview()
    }

    private fun onBackgroundSelected(result: ActivityResult) {
        val data = result.data ?: return
        if (result.resultCode != Activity.RESULT_OK) return
        // Without keyBgImageNr, the current background is kept.
        MyApplication.setBackground(data.getIntExtra("keyBgImageNr", MyApplication.background))
        SettingsStore.saveStyle(requireContext())
        renderPreview()
    }

    /** A photo from Drive is copied here first; then every photo is cropped to the square avatar frame. */
    private fun onPhotoPicked(uri: Uri) {
        val activity = activity as? AppCompatActivity ?: return
        // Only Drive uris are copied first; any other uri goes straight to the cropper.
        if (!DriveDownloadUtils.isDriveUri(uri)) {
            cropPhoto(uri)
            return
        }
        // The cache file has a fixed name, so each Drive copy replaces the previous one.
        val file = File(activity.cacheDir, "drive_photo")
        DriveDownloadUtils.downloadDriveImage(activity, uri, file, getString(R.string.download_title), object : DriveDownloadUtils.DownloadListener {
            override fun onStart() {}
            override fun onSuccess(uri: Uri) = cropPhoto(uri)
            // A failed download is only logged, and the avatar stays as it was.
            override fun onError(throwable: Throwable) {
                logError(throwable)
            }
        })
    }

    private fun cropPhoto(uri: Uri) {
        val context = context ?: return
        // Every crop writes to cacheDir/avatar.jpg, replacing the last crop, at a 1:1 ratio with
        // AVATAR_SIZE on both sides.
        val output = Uri.fromFile(File(context.cacheDir, "avatar.jpg"))
        cropLauncher.launch(context, MyCanhubParams(uri, output, false, 90, AspectRatioEnum.ASP_RATIO_1X1, false, Point(AVATAR_SIZE, AVATAR_SIZE)))
    }

    private fun onPhotoCropped(uri: Uri) {
        val context = context ?: return
        // This is the fragment's scope, not the view's: the bitmap is still kept when the view is
        // gone, and renderPreview then finds preview null.
        lifecycleScope.launch {
            val bitmap = withContext(Dispatchers.IO) {
                // Any exception while opening or decoding is logged and gives null. A null bitmap
                // ends the coroutine and leaves the current avatar unchanged.
                runCatching { context.contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) } }
                    .onFailure { logError(it) }.getOrNull()
            } ?: return@launch
            avatarBitmap = bitmap
            renderPreview()
        }
    }

    /**
     * Null while no view exists, so callers can skip view-bound work; viewLifecycleOwner would
     * throw at that point.
     */
    fun lifecycleScopeOrNull(): LifecycleCoroutineScope? = viewLifecycleOwnerLiveData.value?.lifecycleScope

    fun setNetworkAvailable(available: Boolean) {
        isNetworkAvailable = available
    }

    /** Storage was granted (the older main screen's request 502): the photo can be picked now. */
    fun onStoragePermissionGranted() = mediaPicker.launch()

    fun renderPreview() {
        // preview is read when createBadge delivers the bitmap, so a bitmap that arrives after
        // onDestroyView is dropped.
        BadgeEditorFragmentUtils.createBadge(this, null, avatarBitmap) { bitmap ->
            preview?.setImageBitmap(bitmap)
        }
    }

    fun savePicture(isSaveEnabled: Boolean) {
        // Saving needs a MainActivity host and a live progress bar; without either, the method
        // returns and nothing is saved.
        val activity = activity as? MainActivity ?: return
        val progressBar = progressBar ?: return
        SavePictureJob(activity, progressBar, avatarBitmap, isSaveEnabled).runJob()
    }

    /**
     * The share uses a freshly built badge bitmap; progressBar may already be null and is passed
     * on as it is.
     */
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
            // A print size of 0 maps to fit, and any other value maps to fill.
            printHelper.scaleMode = if (SettingsFragment.getDefaultPrintSize(activity) == 0) PrintHelper.SCALE_MODE_FIT else PrintHelper.SCALE_MODE_FILL
            printHelper.printBitmap(getString(R.string.app_name), bitmap)
        }
    }

    private companion object {
        /**
         * Edge length given to the cropper for both sides of the square avatar.
         */
        const val AVATAR_SIZE = 512
    }
}
