/*
 * Tints a progress bar's indeterminate and progress drawables with a single color picked from a
 * color state list. The constructor reads the list from the layout attributes and hands it to
 * setTintColor, which stores it and calls applyTint. Code can call setTintColor later in the same
 * way. applyTint resolves one color for the view's current drawable state. It sets that color as
 * an SRC_IN color filter on each drawable present, using BlendModeColorFilter on Android Q and
 * later and the PorterDuff overload below that.
 */
package com.norlebex.baseutils.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.StyleableAttrs;

public class TintedProgressBar extends ProgressBar {
    @Nullable
    public ColorStateList tintColor;

    public TintedProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        loadAttributes(context, attrs, 0);
    }

    public final void loadAttributes(@NonNull Context ctx, @Nullable AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = ctx.obtainStyledAttributes(attrs, StyleableAttrs.TintedProgressBar, defStyleAttr, 0);

        // An absent attribute gives null, which equals the field's initial null, so setTintColor
        // returns without tinting.
        this.setTintColor(typedArray.getColorStateList(StyleableAttrs.TintedProgressBar_tintColor));

        typedArray.recycle();
    }

    public final void applyTint() {
        ColorStateList tintColor = this.tintColor;
        if (tintColor != null) {
            // States with no matching entry fall back to 0, a fully transparent color.
            int color = tintColor.getColorForState(getDrawableState(), 0);

            Drawable indeterminateDrawable = getIndeterminateDrawable();
            if (indeterminateDrawable != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    indeterminateDrawable.setColorFilter(new BlendModeColorFilter(color, BlendMode.SRC_IN));
                } else
                    indeterminateDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }

            Drawable progressDrawable = getProgressDrawable();
            if (progressDrawable != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    progressDrawable.setColorFilter(new BlendModeColorFilter(color, BlendMode.SRC_IN));
                } else
                    progressDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }
    }

    public void setTintColor(@Nullable ColorStateList tintColor) {
        // Compares references, so passing the same list instance again skips the reapply.
        if (this.tintColor == tintColor)
            return;

        this.tintColor = tintColor;

        applyTint();
    }
}
