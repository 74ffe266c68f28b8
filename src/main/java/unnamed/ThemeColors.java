package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.TypedValue;

import androidx.annotation.ColorInt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Colors support methods
 *
 */
public final class ThemeColors {
    /**
     * Get primary color from current theme if present
     */
    @ColorInt
    public static final Integer getPrimaryColor(Resources.Theme $this$primaryColor) {
        Intrinsics.checkNotNullParameter($this$primaryColor, "<this>");
        return resolveThemeColor($this$primaryColor, android.R.attr.colorPrimary);
    }

    /**
     * Get primary dark color from current theme if present
     */
    @ColorInt
    public static final Integer getPrimaryDarkColor(Resources.Theme $this$primaryDarkColor) {
        Intrinsics.checkNotNullParameter($this$primaryDarkColor, "<this>");
        return resolveThemeColor($this$primaryDarkColor, android.R.attr.colorPrimaryDark);
    }

    /**
     * Resolve [attributeColor] from [Resources.Theme].
     */
    @ColorInt
    public static final Integer resolveThemeColor(Resources.Theme $this$resolveThemeColor, int attributeColor) {
        Intrinsics.checkNotNullParameter($this$resolveThemeColor, "<this>");
        TypedArray typedArray = $this$resolveThemeColor.obtainStyledAttributes(new int[]{attributeColor});
        Intrinsics.checkNotNullExpressionValue(typedArray, "obtainStyledAttributes(...)");
        try {
            // A missing attribute, or any exception thrown here, leads to a null result instead of
            // propagating.
            TypedValue value = typedArray.peekValue(0);
            Intrinsics.checkNotNullExpressionValue(value, "peekValue(...)");
            int type = value.type;
            // Types 28 to 31 are TypedValue's color int types, so data already holds the ARGB
            // value.
            if (28 <= type && type < 32) {
                return value.data;
            }
            // Otherwise the attribute may name a color state list, whose default color is used.
            ColorStateList colorStateList = typedArray.getColorStateList(typedArray.getIndex(0));
            if (colorStateList != null) {
                return colorStateList.getDefaultColor();
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        } finally {
            // The TypedArray is recycled on every path, including the early returns.
            typedArray.recycle();
        }
    }
}
