/*
 * Writes a bitmap as a timestamped JPEG or PNG under the app's external Pictures directory and
 * returns a FileProvider content URI for it. The two factory methods build a
 * FileOutputStreamRequest that carries format, quality and extension. saveBitmap consumes that
 * request, and sendMediaScannerBroadcast can then announce the returned URI.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Saved pictures go to the app's Pictures folder, in the directory that savefileDirectory names. */
object SaveUtils {
    class FileOutputStreamRequest(
        val fileNameBase: String,
        val directory: String,
        val format: Bitmap.CompressFormat,
        val quality: Int,
        val extension: String,
    )

    fun getFileOutputStreamForJpegImage(fileNameBase: String, directory: String, quality: Int) =
        FileOutputStreamRequest(fileNameBase, directory, Bitmap.CompressFormat.JPEG, quality, "jpg")

    fun getFileOutputStreamForPngImage(fileNameBase: String, directory: String) =
        FileOutputStreamRequest(fileNameBase, directory, Bitmap.CompressFormat.PNG, 100, "png")

    /** Writes the file and returns its content URI from the FileProvider; null when that fails. */
    fun saveBitmap(context: Context, authority: String, request: FileOutputStreamRequest, bitmap: Bitmap): Uri? = runCatching {
        val directory = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), request.directory)
        /**
         * An existing directory or one that mkdirs creates passes. Otherwise check throws, and
         * runCatching turns that into a logged error and a null result.
         */
        check(directory.isDirectory || directory.mkdirs()) { "Cannot create $directory" }
        /**
         * Millisecond precision keeps two saves within the same second from sharing a name.
         * Locale.ROOT keeps the digits independent of the device language.
         */
        val stamp = SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.ROOT).format(Date())
        val file = File(directory, "${request.fileNameBase}$stamp.${request.extension}")
        /**
         * A false return from compress becomes an exception, so a failed write also yields null.
         * use closes the stream either way.
         */
        FileOutputStream(file).use { check(bitmap.compress(request.format, request.quality, it)) { "Cannot write $file" } }
        FileProvider.getUriForFile(context, authority, file)
    }.onFailure { logError(it) }.getOrNull()

    @Suppress("DEPRECATION")
    fun sendMediaScannerBroadcast(context: Context, uri: Uri) {
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
    }
}
