/*
 * Resolves a color attribute from an Android theme and returns null when it cannot be resolved.
 * The primary and primary-dark getters are shortcuts that pass the matching platform attribute to
 * resolveThemeColor.
 */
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
    public static final Integer getPrimaryColor(Resources.Theme theme) {
        Intrinsics.checkNotNullParameter(theme, "<this>");
        return resolveThemeColor(theme, android.R.attr.colorPrimary);
    }

    /**
     * Get primary dark color from current theme if present
     */
    @ColorInt
    public static final Integer getPrimaryDarkColor(Resources.Theme theme) {
        Intrinsics.checkNotNullParameter(theme, "<this>");
        return resolveThemeColor(theme, android.R.attr.colorPrimaryDark);
    }

    /**
     * Resolve [attributeColor] from [Resources.Theme].
     */
    @ColorInt
    public static final Integer resolveThemeColor(Resources.Theme theme, int attributeColor) {
        Intrinsics.checkNotNullParameter(theme, "<this>");
        // Produces a one-entry TypedArray, so index 0 is the only slot read below.
        TypedArray typedArray = theme.obtainStyledAttributes(new int[]{attributeColor});
        Intrinsics.checkNotNullExpressionValue(typedArray, "obtainStyledAttributes(...)");
        try {
            TypedValue value = typedArray.peekValue(0);
            // When the theme lacks the attribute, peekValue gives null. This check then throws,
            // the catch below returns null, and the finally block still recycles the array.
            Intrinsics.checkNotNullExpressionValue(value, "peekValue(...)");
            int type = value.type;
            // A color int type means data already holds the ARGB value.
            if (TypedValue.TYPE_FIRST_COLOR_INT <= type && type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return value.data;
            }
            // Any value that is not a plain color int, such as a reference to a color selector
            // resource, is read as a ColorStateList whose default color is returned.
            ColorStateList colorStateList = typedArray.getColorStateList(typedArray.getIndex(0));
            if (colorStateList != null) {
                return colorStateList.getDefaultColor();
            } else {
                return null;
            }
        } catch (Exception e) {
            // Any failure, including an unresolvable reference, yields null instead of propagating
            // an exception.
            return null;
        } finally {
            // Recycles the TypedArray on every path, including both early returns and the catch.
            typedArray.recycle();
        }
    }
}
