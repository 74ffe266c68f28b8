/*
 * Converts a cumulative byte count to KB and moves the dialog only once the count has advanced at
 * least step KB past the last shown value. With step 50 and 1 KB shown, the next shown value is
 * 51.
 */
package unnamed

import android.app.ProgressDialog
import unnamed.DriveDownloadUtils.DownloadResult.Progress
import unnamed.ResultCollector.Ref

class ProgressUpdater(private val dialog: ProgressDialog, private val counter: Ref, private val step: Int, private val result: Progress) {
    fun run() {
        val value = result.progress / 1000
        if (dialog.isShowing && counter.value <= value - step) {
            counter.value = value
            dialog.progress = value
        }
    }
}
