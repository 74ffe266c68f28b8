/*
 * Dismisses the progress dialog if it is still showing, then passes a non-null throwable to the
 * listener's onError.
 */
package unnamed

import android.app.ProgressDialog
import unnamed.DriveDownloadUtils.DownloadListener

class DismissAndReportError(private val dialog: ProgressDialog, private val throwable: Throwable?, private val downloadCallback: DownloadListener) {
    fun run() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        throwable?.let(downloadCallback::onError)
    }
}
