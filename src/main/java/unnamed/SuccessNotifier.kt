/*
 * Dismisses the dialog if it is still showing and hands the Success result's file URI to the
 * listener's onSuccess. ResultCollector calls it on the main thread.
 */
package unnamed

import android.app.ProgressDialog
import android.net.Uri
import unnamed.DriveDownloadUtils.DownloadListener
import unnamed.DriveDownloadUtils.DownloadResult.Success

class SuccessNotifier(private val dialog: ProgressDialog, private val downloadCallback: DownloadListener, private val result: Success<Uri>) {
    fun run() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        downloadCallback.onSuccess(result.data)
    }
}
