package com.norlebex.baseutils.classes.resources;

import androidx.annotation.DrawableRes;

public final class IconResourceKt {
    /** Creates a new icon resource from a [resId]. */
    public static final IconResource fromResId(@DrawableRes int resId) {
        // Resolved into a new IconCompat each time resolveIcon is called.
        return new IconResource.ByResId(resId);
    }
}
