/*
 * Decodes a still image from an ImageDecoder.Source into a bitmap and returns it with a flag
 * saying whether it was scaled down. A shared Limiter caps how many decodes run at once. The
 * source's closeable is closed once decoding ends. Sizing and decoder settings are applied inside
 * the header callback, which runs during decodeBitmap before any pixels are decoded.
 * DecoderFactory builds a decoder only when the requested config is ARGB_8888 or HARDWARE and a
 * source can be made; otherwise it returns null.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.os.Build
import androidx.annotation.RequiresApi
import kotlin.math.roundToInt

@RequiresApi(Build.VERSION_CODES.Q)
class StaticBitmapDecoder(
    private val source: ImageDecoder.Source,
    private val closeable: AutoCloseable,
    private val options: AppContext,
    private val limiter: Limiter
) : Fetcher2 {
    override suspend fun fetch(): DecodeResult {
        // Acquiring before the try means release in finally only runs after a successful acquire.
        limiter.acquire()
        try {
            // use closes the closeable whether the decode returns or throws.
            return closeable.use {
                // Set inside the header callback and read after decodeBitmap returns, so the
                // callback's result reaches DecodeResult.
                var sampled = false
                val bitmap = ImageDecoder.decodeBitmap(source){decoder, info, _ ->
                    // Calculates the output size of the bitmap.
                    val srcWidth = info.size.width
                    val srcHeight = info.size.height
                    val dstWidth = options.targetWidth
                    val scale = options.scale
                    val fullSize = isFullSize(options)

                    val (outWidth, outHeight) = packedSize(srcWidth, srcHeight, dstWidth, scale, fullSize).run { unpackWidth(this) to unpackHeight(this) }

                    // Only set the target size if it's different from the source size.
                    // Indicate that the output is sampled if either dimension is reduced.
                    if (srcWidth > 0 && srcHeight > 0 && (srcWidth != outWidth || srcHeight != outHeight)) {
                        // For example, a 4000x3000 source with s = 0.25 gets a target of 1000x750
                        // and is marked sampled. If s >= 1, the target is set only for
                        // Precision.EXACT; otherwise the bitmap keeps the source size.
                        val s = scaleFactor(srcWidth, srcHeight, outWidth, outHeight, options.scale)
                        sampled = s < 1
                        if (sampled || options.precision == Precision.EXACT) {
                            decoder.setTargetSize(
                                (s * srcWidth).roundToInt(),
                                (s * srcHeight).roundToInt()
                            )
                        }
                    }
                    applyOptions(decoder)
                }
                DecodeResult(
                    image = bitmap.toImage(),
                    isSampled = sampled
                )
            }
        } finally {
            limiter.release()
        }
    }

    private fun applyOptions(decoder: ImageDecoder){
        decoder.apply {
            // Treat partially decoded images as a successful result.
            setOnPartialImageListener { true }
            setAllocator(
                if (config(options).isHardware) {
                    ImageDecoder.ALLOCATOR_HARDWARE//3
                } else {
                    ImageDecoder.ALLOCATOR_SOFTWARE//1
                }
            )
            setMemorySizePolicy(
                if (isMemoryUnlimited(options)) {
                    ImageDecoder.MEMORY_POLICY_DEFAULT//1
                } else {
                    ImageDecoder.MEMORY_POLICY_LOW_RAM//0
                }
            )
            if (colorSpace(options) != null) {
                setTargetColorSpace(colorSpace(options))
            }
            // The decoder is asked for unpremultiplied alpha whenever the options say not to
            // premultiply.
            setUnpremultipliedRequired(!premultiplied(options))
        }
    }

    class DecoderFactory(private val limiter: Limiter):Fetcher2.Factory {
        override fun create(result: SourceResult, options: AppContext, loader: Loader): Fetcher2? {
            if (!supportsConfig(options)) return null
            val closeable = result.closeable
            val source = source(closeable, options, false) ?: return null
            // Every decoder from one factory shares this limiter, so the cap covers all of them
            // together.
            return StaticBitmapDecoder(source, closeable, options, this@DecoderFactory.limiter)
        }

        fun supportsConfig(options: AppContext) = config(options).run { this == Bitmap.Config.ARGB_8888 || this == Bitmap.Config.HARDWARE }
    }
}
