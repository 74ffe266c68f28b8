/*
 * Displays images with rounded corners by copying whatever drawable is set into a bitmap and
 * wrapping it in a RoundedBitmapDrawable with the configured radius and antialiasing. The
 * unrounded source stays in the bitmap field, so the radius and antialiasing setters rebuild from
 * it. Those setters and the overridden setImageDrawable all go through applyRoundedDrawable, which
 * passes the result to the parent's setImageDrawable.
 */
package com.norlebex.baseutils.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import unnamed.BitmapUtils;
import unnamed.RoundedImageView;
import unnamed.StyleableAttrs;

public class TintedRoundedImageView extends RoundedImageView {
    public float cornerRadius;
    public boolean antialiasing;
    // No initializer: it would run after the super constructor and drop the source it set.
    @Nullable
    public Drawable bitmap;

    public TintedRoundedImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        loadAttributes(context, attrs, 0);
        // The super constructor rounded the layout's image before the attributes were read.
        applyRoundedDrawable(bitmap);
    }

    public final void loadAttributes(@NonNull Context ctx, @Nullable AttributeSet attrs, int defStyleAttr) {
        TypedArray attrsMeta = ctx.obtainStyledAttributes(attrs, StyleableAttrs.TintedRoundedImageView, defStyleAttr, 0);

        // Missing attributes leave square corners (radius 0) and antialiasing on.
        cornerRadius = attrsMeta.getDimension(StyleableAttrs.TintedRoundedImageView_cornerRadius, 0);
        antialiasing = attrsMeta.getBoolean(StyleableAttrs.TintedRoundedImageView_antialiasing, true);

        attrsMeta.recycle();
    }

    public final void applyRoundedDrawable(@Nullable Drawable src) {
        // A null source clears the image instead of being rounded.
        if (src == null) {
            super.setImageDrawable(null);
            return;
        }

        Bitmap sourceBitmap = BitmapUtils.toBitmap(src);
        // Drawables that cannot be turned into a bitmap are shown unrounded.
        if (sourceBitmap == null) {
            super.setImageDrawable(src);
            return;
        }

        RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(getResources(), sourceBitmap);

        roundedDrawable.setCornerRadius(cornerRadius);
        roundedDrawable.setAntiAlias(antialiasing);

        super.setImageDrawable(roundedDrawable);
    }

    public void setAntialiasing(boolean antialiasing) {
        this.antialiasing = antialiasing;

        applyRoundedDrawable(bitmap);
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;

        applyRoundedDrawable(bitmap);
    }

    @Override
    public void setImageDrawable(@Nullable Drawable src) {
        // Keeps the original before rounding, so later setter calls never round an already rounded
        // drawable.
        bitmap = src;

        applyRoundedDrawable(src);
    }
}
