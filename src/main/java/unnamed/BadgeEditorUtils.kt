/*
 * Paints a whole badge onto a caller's canvas on an IO dispatcher, layering from the bottom up.
 * The layers are the background image (skipped when blank), the white avatar frame and scaled
 * avatar, the layout's overlay image, then name, id and level text. An unlock notice follows for
 * non-pro users on layouts not flagged limited, and finally an optional QR code. Badge data comes
 * from SettingsStore and the layout from BadgeCatalog via the global MyApplication selections.
 * Text goes through drawField, which lazily caches two asset typefaces in the object's fields.
 */
package unnamed

import android.content.Context
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextPaint
import android.util.Log
import com.melviria.badgemaker.MyApplication
import com.melviria.badgemaker.R
import com.melviria.badgemaker.SettingsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.BadgeCatalog.TextStyle
import unnamed.StringUtils.normalize

object BadgeEditorUtils {

    suspend fun renderCard(context: Context, canvas: Canvas, image: Bitmap?, isBlank: Boolean) {
        withContext(Dispatchers.IO) {
            val data = SettingsStore.BadgeData()

            SettingsStore.loadData(context, data)
            // The layout is picked by the global design and color indices, so both must be in
            // range for badgeGrid.
            val badgeLayout = BadgeCatalog.badgeGrid[MyApplication.design][MyApplication.color]

            if (isBlank) {
                canvas.drawColor(0x00FFFFFF)
            } else {
                val bgResource = BadgeCatalog.backgroundGrid[MyApplication.background][MyApplication.color]
                // A failed background load skips the layer silently; a loaded bitmap is recycled
                // right after drawing, since its pixels are already painted into the target.
                loadBitmap(context, bgResource.imageRes, MyApplication.bitmapConfig).onSuccess {
                    canvas.drawBitmap(it, 0f, 0f, null)
                    it.recycle()
                }
            }
            if (badgeLayout.frame.visible) {
                val paint = Paint()
                paint.color = android.graphics.Color.WHITE
                val frame = badgeLayout.frame
                canvas.drawRect(frame.left.toFloat(), frame.top.toFloat(), frame.left.toFloat() + frame.size, frame.top.toFloat() + frame.size, paint)
            }

            if (image != null && badgeLayout.frame.visible) {
                val frame = badgeLayout.frame
                val scaled = Bitmap.createScaledBitmap(image, frame.size, frame.size, true)
                canvas.drawBitmap(scaled, frame.left.toFloat(), frame.top.toFloat(), null)
                // createScaledBitmap can return the source itself when the sizes already match, so
                // only a distinct copy is recycled and the caller's avatar survives.
                if (scaled != image) scaled.recycle()
            }

            loadBitmap(context, badgeLayout.imageRes, MyApplication.bitmapConfig).onSuccess {
                canvas.drawBitmap(it, 0f, 0f, null)
                it.recycle()
            }

            data.name?.let { drawField(canvas, context.assets, it, badgeLayout.nameField) }
            data.id?.let { drawField(canvas, context.assets, it, badgeLayout.idField) }
            data.level?.let { drawField(canvas, context.assets, it, badgeLayout.levelField) }

            if (!AppUtils.isPro(context) && !badgeLayout.limited) {
               val txt = context.getString(R.string.str_unlock_ad);
                drawField(canvas, context.assets, txt, badgeLayout.adField)
            }

            val qrcodeContent = data.qrcodeText
            if (data.qrcodeEnabled && qrcodeContent != null) {
                val footerVisible = badgeLayout.footerFrame.visible
                val imageVisible = badgeLayout.frame.visible && data.qrcodeAvatar

                if (footerVisible || imageVisible) {
                    var qrLeft = -1
                    var qrTop = -1
                    var qrSize = -1

                    if (footerVisible) {
                        qrLeft = badgeLayout.footerFrame.left
                        qrTop = badgeLayout.footerFrame.top
                        qrSize = badgeLayout.footerFrame.size
                    }

                    // The avatar frame takes precedence over the footer frame
                    if (badgeLayout.frame.visible && data.qrcodeAvatar) {
                        qrLeft = badgeLayout.frame.left
                        qrTop = badgeLayout.frame.top
                        qrSize = badgeLayout.frame.size
                    }
                    // Only a positive size draws; a zero-sized frame leaves the card without a
                    // code.
                    if (qrSize > 0) {
                        try {
                            // Only the 330-pixel square from 35 to 365 of the 400-pixel code is
                            // copied and stretched into the target frame.
                            val tinySrc = Rect(7 * 5, 7 * 5, 73 * 5, 73 * 5)
                            val tinyDest =
                                Rect(qrLeft, qrTop, qrLeft + qrSize, qrTop + qrSize)
                            val bonusBitmap = QrCodeGenerator.generate(qrcodeContent, 400)
                            if (bonusBitmap != null) {
                                canvas.drawBitmap(bonusBitmap, tinySrc, tinyDest, Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG))
                                bonusBitmap.recycle()
                            }
                        } catch (e: Throwable) {
                            Log.e(TAG, "Error: QR COde generation failed!", e)
                        }
                    }
                }
            }
        }
    }

    /**
     * The typeface is loaded from assets on the first call and cached in heavyTypeface for later
     * fields.
     */
    private fun getHeavyTypeface(assets: AssetManager): Typeface {
        if (heavyTypeface == null) {
            heavyTypeface = Typeface.createFromAsset(assets, "fonts/Coda-Heavy.ttf")
        }
        return heavyTypeface!!
    }

    /**
     * Same lazy caching as the heavy face, kept in regularTypeface.
     */
    private fun getRegularTypeface(assets: AssetManager): Typeface {
        if (regularTypeface == null) {
            regularTypeface = Typeface.createFromAsset(assets, "fonts/Coda-Regular.ttf")
        }
        return regularTypeface!!
    }

    private fun drawField(canvas: Canvas, assets: AssetManager, content: String, textStyle: TextStyle) {
        // A text size of zero marks a field the layout does not show.
        if (0f == textStyle.textSize) return

        val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = textStyle.color
            textSize = textStyle.textSize.toFloat()
            typeface = if (textStyle.bold) getHeavyTypeface(assets) else getRegularTypeface(assets)
        }

        // Cut the text until it fits into the field width
        var actualContent = normalize(content) ?: ""
        // One character is dropped per pass. For example, "Alexander" at a width that fits seven
        // characters ends as "Alexand"; an empty string measures zero and ends the loop.
        while (textPaint.measureText(actualContent) > textStyle.width) {
            actualContent = actualContent.substring(0, actualContent.length - 1)
        }

        // The trimmed text is laid out at the field width with the style's alignment and no extra
        // line spacing.
        val staticLayout = StaticLayoutBuilder(actualContent, textPaint, textStyle.width)
            .alignment(textStyle.alignment)
            .lineSpacing(0f, 1f)
            .build()

        // Translating inside save/restore places the layout at the field offset without shifting
        // later drawing on the shared canvas.
        canvas.save()
        canvas.translate(textStyle.offsetX.toFloat(), textStyle.offsetY.toFloat())
        staticLayout.draw(canvas)
        canvas.restore()
    }

    private var regularTypeface: Typeface? = null
    private var heavyTypeface: Typeface? = null

    private val TAG = BadgeEditorUtils::class.java.simpleName

}
