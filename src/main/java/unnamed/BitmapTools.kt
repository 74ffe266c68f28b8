/*
 * Small bitmap helpers. DisplayUtils converts dp to pixels and reads the screen size. ColorTinter
 * paints a bitmap's shape in one color. ContentUriLoader decodes a content uri at a reduced size.
 * The objects share no state.
 */
package unnamed

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri

object DisplayUtils {
    /**
     * Uses the system resources' density, not a context's, and truncates toward zero. At density
     * 2, 1.5 dp gives 3 and 0.3 dp gives 0.
     */
    @JvmStatic
    fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

    /**
     * Unlike the other overload, this one keeps the fraction and uses the given context's density.
     */
    @JvmStatic
    fun dpToPx(dp: Float, context: Context): Float = dp * context.resources.displayMetrics.density

    @JvmStatic
    fun getScreenSize(activity: Activity): Point {
        val metrics = activity.resources.displayMetrics
        return Point(metrics.widthPixels, metrics.heightPixels)
    }
}

object ColorTinter {
    /** A new bitmap: the source's shape in the one color. */
    fun tint(sourceBitmap: Bitmap, color: Int): Bitmap {
        val tinted = Bitmap.createBitmap(sourceBitmap.width, sourceBitmap.height, Bitmap.Config.ARGB_8888)
        // SRC_IN takes the color wherever the source has alpha, so transparent areas stay
        // transparent and edges keep their softness.
        val paint = Paint().apply { colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN) }
        Canvas(tinted).drawBitmap(sourceBitmap, 0f, 0f, paint)
        return tinted
    }
}

object ContentUriLoader {
    /** Decodes the image behind contentUri, subsampled to about the size asked for. */
    fun load(contentResolver: ContentResolver, contentUri: Uri, widthPx: Int, heightPx: Int): Result<Bitmap> = runCatching {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // This first pass reads only the dimensions. The uri is opened again below because this
        // stream has been consumed.
        contentResolver.openInputStream(contentUri).use { BitmapFactory.decodeStream(it, null, bounds) }
        var sample = 1
        // Doubles the sample while halving once more still leaves both sides at least the size
        // asked for. For 4000x3000 asking 1000x700: at sample 1, 2000 and 1500 pass, giving 2. At
        // sample 2, 1000 and 750 pass, giving 4. At sample 4, 500 fails, so the image decodes at
        // about 1000x750.
        while (bounds.outWidth / (sample * 2) >= widthPx && bounds.outHeight / (sample * 2) >= heightPx) sample *= 2
        val options = BitmapFactory.Options().apply { inSampleSize = sample }
        contentResolver.openInputStream(contentUri).use { BitmapFactory.decodeStream(it, null, options) }
            ?: throw IllegalArgumentException("No image at $contentUri")
    }
}
