/*
 * Dismisses the dialog if it is still showing, then forwards an Error result's throwable to the
 * listener. ResultCollector runs it on the main thread.
 */
package unnamed

import android.app.ProgressDialog
import unnamed.DriveDownloadUtils.DownloadListener
import unnamed.DriveDownloadUtils.DownloadResult.Error

class FailureNotifier(private val dialog: ProgressDialog, private val downloadCallback: DownloadListener, private val result: Error) {
    fun run() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        downloadCallback.onError(result.throwable)
    }
}
