/*
 * Validates a document URI, reads its display name and size, then downloads it into a file on the
 * activity's lifecycle scope. While it runs, a horizontal progress dialog shows the kilobytes
 * copied. The flow runs on the IO dispatcher, and each result goes to ResultCollector, which
 * switches to the main thread to update or close the dialog and call the listener. Exceptions that
 * escape the flow go to DownloadErrorHandler. Cancelling the dialog cancels the job and reports an
 * error.
 */
package unnamed

import android.app.Activity
import android.app.ProgressDialog
import android.content.ContentResolver
import android.content.DialogInterface
import android.net.Uri
import android.provider.OpenableColumns
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

object DriveDownloadUtils {

    @JvmStatic
    fun downloadDriveImage(
        activity: AppCompatActivity,
        sourceUri: Uri,
        outputFile: File,
        title: String,
        listener: DownloadListener,
    ) {
        val resolver = activity.contentResolver

        // The checks run in order and stop at the first failure. In that case the listener gets
        // onError only, with no onStart and no dialog.
        if (!isDriveUri(sourceUri)) {
            downloadFail(listener, "Document is not a Drive document")
            return
        }

        val documentName = sourceUri.getName(resolver)

        if (documentName == null) {
            downloadFail(listener, "Document name is null")
            return
        }

        val documentSize = sourceUri.getSize(resolver)

        // getSize returns -1 when the query fails or has no size, so that case also ends here.
        if (documentSize <= 0) {
            downloadFail(listener, "Document size is wrong ($documentSize)")
            return
        }

        listener.onStart()
        val progressDialog = createProgressDialog(activity, title, documentName, documentSize)
        progressDialog.setOnShowListener { onDialogShow(activity, it) }
        progressDialog.setOnDismissListener { onDialogDismiss(activity, it) }

        // Step in KB equal to one percent of the size. For 5,000,000 bytes it is 50, so the bar
        // moves about every 50 KB out of 5000. Files under 100,000 bytes give 0, so every chunk
        // may update the bar.
        val downloadStep = documentSize / 100 / 1000

        val job = activity.lifecycleScope.launch {
            // Starts one step below zero so that the first progress event updates the dialog
            val counter = ResultCollector.Ref(-downloadStep)
            progressDialog.show()
            // Runs before collection starts, so the output file is prepared before any byte is
            // written.
            FileUtils.prepareOutputFile(outputFile)

            // catch only sees exceptions thrown upstream. IO errors inside the flow already arrive
            // as Error results and go through ResultCollector.
            createDownloaderFlow(resolver, sourceUri, outputFile).catch {
                DownloadErrorHandler(progressDialog, listener).handle(it)
            }.flowOn(Dispatchers.IO).collect {
                ResultCollector(progressDialog, counter, downloadStep, listener).handleResult(
                    it
                )
            }
        }

        // Set after launch because the handler needs the job in order to cancel it.
        progressDialog.setOnCancelListener { onDialogCancel(job, listener, it) }
    }

    private fun onDialogShow(activity: AppCompatActivity, dialog: DialogInterface) {
        ActivityUtils.onProgressDialogShown(activity)
    }

    private fun onDialogDismiss(activity: AppCompatActivity, dialog: DialogInterface) {
        ActivityUtils.onProgressDialogDismissed(activity)
    }

    /**
     * Reports the cancellation itself because a cancelled job stops collecting, so no further
     * results are handled.
     */
    private fun onDialogCancel(job: Job, downloadListener: DownloadListener, dialog: DialogInterface) {
        job.cancel()
        downloadFail(downloadListener, "Cancelled by user")
    }

    private fun downloadFail(downloadListener: DownloadListener, message: String) {
        downloadListener.onError(Throwable(message))
    }

    @JvmStatic
    fun isDriveUri(uri: Uri): Boolean = "com.google.android.apps.docs.storage" == uri.authority

    private fun createProgressDialog(
        activity: Activity,
        title: String,
        documentName: String,
        documentSize: Int,
    ) = ProgressDialog(activity).apply {
        setTitle(title)
        setMessage(documentName)
        setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        progress = 0
        // Progress and max are both in KB (bytes / 1000), matching ProgressUpdater's division, so
        // the number format shows copied KB over total KB.
        max = documentSize / 1000
        setProgressNumberFormat("%,dKB/%,dKB")
        setCanceledOnTouchOutside(false)
    }

    private fun createDownloaderFlow(
        resolver: ContentResolver,
        document: Uri,
        file: File,
    ) = downloaderFlow(resolver, document, file)

    /**
     * Returns null when the query gives no cursor, the cursor is empty, the name column is null,
     * or anything throws.
     */
    private fun Uri.getName(resolver: ContentResolver): String? {
        return try {
            resolver.query(this, null, null, null, null, null)?.use { cursor ->
                if (!cursor.moveToFirst()) return@use null
                cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME).takeIf { !cursor.isNull(it) }?.let(cursor::getString)
            }
        } catch (t: Throwable) {
            this@DriveDownloadUtils.logError(t)
            null
        }
    }

    /**
     * Reads SIZE as a string and parses it to Int. Any missing value or failure, a parse error
     * included, yields -1.
     */
    private fun Uri.getSize(resolver: ContentResolver): Int {
        return try {
            resolver.query(this, null, null, null, null, null)?.use { cursor ->
                if (!cursor.moveToFirst()) return@use null
                cursor.getColumnIndex(OpenableColumns.SIZE).takeIf { !cursor.isNull(it) }?.let(cursor::getString)?.toInt()
            }
        } catch (t: Throwable) {
            this@DriveDownloadUtils.logError(t)
            null
        } ?: -1
    }

    /**
     * Progress holds cumulative bytes, Success the result URI and Error the cause. Progress and
     * Error extend DownloadResult<Nothing>, so they fit any DownloadResult<T>.
     */
    sealed class DownloadResult<out T> {
        data class Progress(val progress: Int) : DownloadResult<Nothing>()
        data class Success<T>(val data: T) : DownloadResult<T>()
        data class Error(val throwable: Throwable) : DownloadResult<Nothing>()
    }

    /**
     * onStart is called only once validation passes, just before the dialog is created.
     */
    interface DownloadListener {
        fun onStart()
        fun onSuccess(uri: Uri)
        fun onError(throwable: Throwable)
    }

}
