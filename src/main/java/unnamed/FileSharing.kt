package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.MimeTypeMap

/** The one FileProvider authority of the app, declared in the manifest. */
object FileAuthority {
    fun get(context: Context): String = context.packageName + ".fileprovider"
}

object MimeTypes {
    fun getMimeType(uri: Uri, context: Context): String? = context.contentResolver.getType(uri)
        ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()))
}

object BitmapSaver {
    /** Writes the bitmap as JPEG to uri; null when that fails. */
    fun saveToUri(context: Context, uri: Uri, bitmap: Bitmap, jpgQuality: Int): Uri? = runCatching {
        context.contentResolver.openOutputStream(uri, "wt").use { stream ->
            check(stream != null && bitmap.compress(Bitmap.CompressFormat.JPEG, jpgQuality, stream))
        }
        uri
    }.onFailure { logError(it) }.getOrNull()
}
