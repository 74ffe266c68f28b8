package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.annotation.DrawableRes

/** Decodes a drawable resource at its own size; a failed decode is a failure result. */
fun loadBitmap(context: Context, @DrawableRes resId: Int, config: Bitmap.Config): Result<Bitmap> = runCatching {
    val options = BitmapFactory.Options().apply {
        inPreferredConfig = config
        inScaled = false
        inMutable = false
    }
    BitmapFactory.decodeResource(context.resources, resId, options)
        ?: throw IllegalArgumentException("Resource $resId is not a bitmap")
}
