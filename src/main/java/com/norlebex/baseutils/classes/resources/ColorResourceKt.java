package com.norlebex.baseutils.classes.resources;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;

public final class ColorResourceKt {
    /** Creates a new color resource from a [resId]. */
    public static final ColorResource fromColorRes(@ColorRes int resId) {
        // Resolved lazily against a Context in resolveColor.
        return new ColorResource.ByResId(resId);
    }

    /** Creates a new color resource from a [color]. */
    public static final ColorResource fromColorInt(@ColorInt int color) {
        return new ColorResource.ByColor(color);
    }

    /** Creates a new color resource from a [color]. */
    public static final ColorResource fromColorLong(long color) {
        // The cast keeps only the low 32 bits. For example 0xFF808080L becomes the int 0xFF808080;
        // higher bits are discarded.
        return new ColorResource.ByColor((int) color);
    }
}
