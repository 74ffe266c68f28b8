/*
 * Switches to the main dispatcher so that dismissing the dialog and calling the listener's error
 * callback run on the UI thread, whatever thread the failing flow used.
 */
package unnamed

import android.app.ProgressDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.DriveDownloadUtils.DownloadListener

class DownloadErrorHandler(private val dialog: ProgressDialog, private val downloadCallback: DownloadListener) {
    suspend fun handle(throwable: Throwable?) {
        withContext(Dispatchers.Main) {
            DismissAndReportError(dialog, throwable, downloadCallback).run()
        }
    }
}
