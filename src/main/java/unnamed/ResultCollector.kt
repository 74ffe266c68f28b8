/*
 * Routes each flow result to the matching notifier and runs it on the main dispatcher, because
 * every notifier touches the dialog. Progress results update the bar, while Success and Error
 * close it and call the listener.
 */
package unnamed

import android.app.ProgressDialog
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.DriveDownloadUtils.DownloadListener
import unnamed.DriveDownloadUtils.DownloadResult
import unnamed.DriveDownloadUtils.DownloadResult.Error
import unnamed.DriveDownloadUtils.DownloadResult.Progress
import unnamed.DriveDownloadUtils.DownloadResult.Success

class ResultCollector(private val dialog: ProgressDialog, private val counter: Ref, private val step: Int, private val downloadCallback: DownloadListener) {
    suspend fun handleResult(result: DownloadResult<Uri>) {
        when (result) {
            is Progress -> withContext(Dispatchers.Main) { ProgressUpdater(dialog, counter, step, result).run() }
            is Success -> withContext(Dispatchers.Main) { SuccessNotifier(dialog, downloadCallback, result).run() }
            is Error -> withContext(Dispatchers.Main) { FailureNotifier(dialog, downloadCallback, result).run() }
        }
    }

    /**
     * Mutable box that one download passes to every collector it creates, so the last shown KB
     * value survives between results.
     */
    class Ref(var value: Int)
}
