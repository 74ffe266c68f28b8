package unnamed

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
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
import com.melviria.badgemaker.Activity_BackgroundSelector
import com.melviria.badgemaker.Activity_DesignSelector
import com.melviria.badgemaker.Activity_GetData
import com.melviria.badgemaker.MyApplication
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

    private val designSelector = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onDesignSelected)
    private val backgroundSelector = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onBackgroundSelected)
    private val dataEditor = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { renderPreview() }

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
        view.findViewById<View>(R.id.editor_data_button).setOnClickListener {
            dataEditor.launch(Intent(requireContext(), Activity_GetData::class.java))
        }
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
        val data = result.data ?: return
        if (result.resultCode != Activity.RESULT_OK) return
        val design = data.getIntExtra("keyDesignNr", MyApplication.getDesign())
        val color = data.getIntExtra("keyColorNr", MyApplication.getColor())
        MyApplication.setDesign(design)
        MyApplication.setColor(color)
        MyApplication.setBackground(BadgeCatalog.badgeGrid[design][color].tier)
        SettingsStore.saveStyle(requireContext())
        renderPreview()
    }

    private fun onBackgroundSelected(result: ActivityResult) {
        val data = result.data ?: return
        if (result.resultCode != Activity.RESULT_OK) return
        MyApplication.setBackground(data.getIntExtra("keyBgImageNr", MyApplication.background))
        SettingsStore.saveStyle(requireContext())
        renderPreview()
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
