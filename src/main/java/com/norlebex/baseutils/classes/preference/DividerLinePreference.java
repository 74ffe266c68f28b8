/*
 * A non-selectable preference that draws a horizontal line of configurable height and color inside
 * its bound row. The constructor reads height and color from styled attributes once, falling back
 * to the field defaults. Each onBindViewHolder first removes any tagged line an earlier bind left
 * in the same row, then appends a fresh one built from those values. Because the fields are read
 * only at bind time, changing height or color takes effect on the next bind.
 */
package com.norlebex.baseutils.classes.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;
import unnamed.DisplayUtils;
import unnamed.StyleableAttrs;

/**
 * A simple divider line preference, used for easy view divisions.
 */
public final class DividerLinePreference extends Preference {

    public static final Companion Companion = new Companion(null);

    /* The default divider line height in pixels. */
    public static final int dividerHeightPx = DisplayUtils.dpToPx(1f);

    /**
     * Defaults that the constructor passes as fallbacks to the TypedArray, then overwrites with
     * the read or fallback value.
     */
    public int height = dividerHeightPx;
    public int color = Color.LTGRAY;

    /**
     * Initializes a new divider line preference.
     */
    public DividerLinePreference(Context context, AttributeSet attrs) {

        super(context, attrs);

        Intrinsics.checkNotNullParameter(context, "context");

        this.setSelectable(false);

        // Both default-style arguments are 0, so no default style is consulted; values come from
        // the XML attributes and the theme.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.dividerLinePreferenceAttrs, 0, 0);
        Intrinsics.checkNotNullExpressionValue(a, "obtainStyledAttributes(...)");

        // The line is at least one pixel high.
        this.height = RangesKt.coerceAtLeast(MathKt.roundToInt(a.getDimension(StyleableAttrs.dividerLinePreferenceHeight, height)), 1);
        this.color = a.getColor(StyleableAttrs.dividerLinePreferenceColor, color);

        // The TypedArray must not be read after recycle, so both reads above have to come first.
        a.recycle();
    }

    /**
     * Replaces any previously added divider line with a new one in the UI.
     */
    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onBindViewHolder(holder);

        View itemView = holder.itemView;
        ViewGroup vg = null;
        if (itemView instanceof ViewGroup) {
            vg = (ViewGroup) itemView;
        }
        // If the row's root view is not a ViewGroup there is nowhere to add a child, so no line is
        // drawn.
        if (vg == null) return;

        // Walking from the last child down keeps the indices still to be checked valid after a
        // removal; with tagged children at 1 and 3, removing 3 leaves 1 where it was.
        for (int i = vg.getChildCount() - 1; -1 < i; i--)
            if (Intrinsics.areEqual("CUSTOM_DIVIDER_TAG", vg.getChildAt(i).getTag()))
                vg.removeViewAt(i);

        // A new view is made on every bind and added last, so it follows the row's existing
        // children and spans the parent's full width.
        View dl = new View(getContext());
        dl.setTag("CUSTOM_DIVIDER_TAG");
        dl.setBackgroundColor(color);
        dl.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                this.height
        ));
        vg.addView(dl);
    }

    /** Companion for [DividerLinePreference]. */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
