/*
 * Lets the user pick one image from the device and hands its Uri to onResultBlock. At construction
 * it chooses the system photo picker when the platform is at least Android 11 (API 30) and reports
 * the picker as available; otherwise it uses a GET_CONTENT document picker. Each strategy
 * registers its result launcher with the host activity or fragment while it is being built.
 * AndroidX requires that registration before the host is started, so a MediaPicker has to be
 * created early in the host's lifecycle. A cancelled pick yields a null Uri, which is dropped, so
 * the callback never runs.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

class MediaPicker(appContext: Context, activityOrFragment: ActivityOrFragment, private val onResultBlock: (Uri) -> Unit) {
    /**
     * The SDK check comes first, so the availability query is only reached on API 30 and later.
     */
    private val photoPickerAvailable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
        ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(appContext)

    // select between android 11+ photo picker if available and the old GET_CONTENT based picker.
    private val launcher = if(photoPickerAvailable) PhotoPickerStrategy(activityOrFragment,this) else DocumentPickerStrategy(activityOrFragment,this)

    fun launch(){
        launcher.launch()
    }

    internal interface Launcher<T> { fun launch() }

    internal class PhotoPickerStrategy(host: ActivityOrFragment, picker: MediaPicker):Launcher<PickVisualMediaRequest> {
        val launcher = when(host){
            is ActivityOrFragment.ActivityHost -> {
                // Both host branches register the same contract and callback; only the owner of
                // the registration differs.
                host.activity.registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
                    if (uri != null) picker.onResultBlock.invoke(uri)
                }
            }
            is ActivityOrFragment.FragmentHost -> {
                host.fragment.registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
                    if (uri != null) picker.onResultBlock.invoke(uri)
                }
            }
        }

        override fun launch() {
           launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }
    }
    internal class DocumentPickerStrategy(host: ActivityOrFragment, picker: MediaPicker):Launcher<String>{
        val launcher = when(host){
            is ActivityOrFragment.ActivityHost -> host.activity.registerForActivityResult(LocalGetContent()){
                    uri -> if (uri != null) picker.onResultBlock.invoke(uri)
            }
            is ActivityOrFragment.FragmentHost -> host.fragment.registerForActivityResult(LocalGetContent()){
                    uri -> if (uri != null) picker.onResultBlock.invoke(uri)
            }
        }

        override fun launch() {
            // The MIME filter is the contract input, which is why this strategy is typed
            // Launcher<String>.
            launcher.launch("image/*")
        }
    }

    internal class LocalGetContent: ActivityResultContracts.GetContent() {
        override fun createIntent(context: Context, input: String): Intent = super.createIntent(context, input)
            .apply {
                // Limits results to content already on the device, so remote-only entries are not
                // offered.
                putExtra(Intent.EXTRA_LOCAL_ONLY, true)
                // Keeps selection to a single item, since the callback takes exactly one Uri.
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
            }
    }

}
