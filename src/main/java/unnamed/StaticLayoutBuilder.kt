/*
 * Fluent wrapper over StaticLayout.Builder for the whole text at a fixed width. Each setter
 * changes the same platform builder and returns this, so calls chain before build.
 */
package unnamed

import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint

/** Builds a StaticLayout through StaticLayout.Builder. */
class StaticLayoutBuilder(text: CharSequence, paint: TextPaint, width: Int) {
    private val builder = StaticLayout.Builder.obtain(text, 0, text.length, paint, width)

    fun alignment(alignment: Layout.Alignment) = apply { builder.setAlignment(alignment) }

    fun lineSpacing(spacingAdd: Float, spacingMultiplier: Float) = apply { builder.setLineSpacing(spacingAdd, spacingMultiplier) }

    fun build(): StaticLayout = builder.build()
}
