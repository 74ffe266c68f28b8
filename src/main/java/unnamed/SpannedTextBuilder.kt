/*
 * Turns plain text into styled text line by line. Lines starting with "# " lose that prefix and
 * get bold and colour spans; other lines are copied unchanged. A theme extension beside it
 * resolves textColorPrimary to a colour integer.
 */
package unnamed

import android.content.res.Resources
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat

/** The text of ShowTextsFragment: a line that starts with "# " is a title, bold in the title colour. */
object SpannedTextBuilder {
    private const val TITLE_MARK = "# "

    fun build(text: String, @ColorInt titleColor: Int): CharSequence {
        val result = SpannableStringBuilder()
        // A newline is re-added before every line after the first, so the line count is kept.
        // Empty text gives one empty line and an empty result.
        text.split('\n').forEachIndexed { index, line ->
            if (index > 0) result.append('\n')
            if (line.startsWith(TITLE_MARK)) {
                val start = result.length
                result.append(line.removePrefix(TITLE_MARK))
                result.setSpan(StyleSpan(Typeface.BOLD), start, result.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                result.setSpan(ForegroundColorSpan(titleColor), start, result.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                result.append(line)
            }
        }
        return result
    }
}

/** The theme's primary text colour, or null when the theme has none. */
fun Resources.Theme.resolveTextColor(): Int? {
    val value = TypedValue()
    if (!resolveAttribute(android.R.attr.textColorPrimary, value, true)) return null
    // A resource reference resolves to a colour state list, and its default colour is returned. A
    // literal colour comes straight from data.
    return if (value.resourceId != 0) ResourcesCompat.getColorStateList(resources, value.resourceId, this)?.defaultColor else value.data
}
