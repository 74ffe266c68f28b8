package com.norlebex.baseutils.classes.resources;

import androidx.annotation.StringRes;

public final class StringResourceKt {
    /** Creates a new string resource from a [resId]. */
    public static final StringResource fromResId(@StringRes int resId) {
        // Same result as StringResource.fromResId; the text is looked up only when resolved.
        return new StringResource.ByResId(resId);
    }
}
