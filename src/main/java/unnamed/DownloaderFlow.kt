/*
 * Copies a content URI into a local file as a cold flow. It emits a running byte total after each
 * chunk and finally the file's URI. Open and read failures become an Error result instead of
 * exceptions. All three streams are closed in finally, whatever the outcome.
 */
package unnamed

import android.content.ContentResolver
import android.net.Uri
import java.io.BufferedInputStream
import java.io.Closeable
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import unnamed.DriveDownloadUtils.DownloadResult

fun downloaderFlow(resolver: ContentResolver, document: Uri, file: File): Flow<DownloadResult<Uri>> = flow {
    var input: InputStream? = null
    var output: OutputStream? = null
    var buff: BufferedInputStream? = null
    try {
        input = resolver.openInputStream(document)
        // openInputStream can return null, which is reported as an Error and ends the flow before
        // the output file is opened.
        if (input == null) {
            emit(DownloadResult.Error(Exception("Input stream is null")))
            return@flow
        }

        output = FileOutputStream(file)
        buff = BufferedInputStream(input)

        var count = 0
        val buffer = ByteArray(1024)
        var next: Int

        // Stops when read returns -1 at end of stream. Each Progress carries the cumulative count,
        // for example 1024 then 2048, not the chunk size.
        while (buff.read(buffer).also { next = it } > 0) {
            output.write(buffer, 0, next)
            count += next
            emit(DownloadResult.Progress(count))
        }
        output.flush()

        emit(DownloadResult.Success(Uri.fromFile(file)))
    } catch (e: FileNotFoundException) {
        emit(DownloadResult.Error(e))
        return@flow
    } catch (e: IOException) {
        emit(DownloadResult.Error(e))
        return@flow
    } finally {
        closeQuietly(input)
        closeQuietly(output)
        closeQuietly(buff)
    }
}

/**
 * Close errors are swallowed so that one failing close doesn't stop the others or replace the
 * flow's result.
 */
private fun closeQuietly(closeable: Closeable?) {
    try {
        closeable?.close()
    } catch (ignored: IOException) {
    }
}
