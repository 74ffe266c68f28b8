/*
 * FrameLayout that sizes itself to the largest box with a set width-to-height ratio fitting the
 * space its parent offers, measured inside its padding and then raised to the minimum width and
 * height from XML. The constructor reads the ratio and minimums from styled attributes.
 * setAspectRatio replaces the ratio and requests a layout pass so onMeasure recomputes. onMeasure
 * hands the computed size, padding added back, to FrameLayout's own measuring with the parent's
 * original measure modes.
 */
package com.melviria;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.melviria.badgemaker.R;

public class FixedAspectLayout extends FrameLayout
{
    public static interface OnSizeChangedListener
    {
    }

    private OnSizeChangedListener onSizeChangedListener;
    /**
     * Width divided by height; 1.0, a square, is also used when the XML attribute is absent.
     */
    private float aspectRatio = 1.0f;
    private int minWidth = 0;
    private int minHeight = 0;

    public FixedAspectLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.FixedAspectLayout);
        aspectRatio = attributes.getFloat(R.styleable.FixedAspectLayout_aspectRatio, 1.0f);
        minWidth = attributes.getDimensionPixelSize(R.styleable.FixedAspectLayout_android_minWidth, 0);
        minHeight = attributes.getDimensionPixelSize(R.styleable.FixedAspectLayout_android_minHeight, 0);
        // Recycling must come after all three reads, since the TypedArray is returned for reuse.
        attributes.recycle();
    }

    @Override protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);

        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();

        int widthWithoutPadding = parentWidth - horizontalPadding;
        int heightWithoutPadding = parentHeight - verticalPadding;

        // With a zero height and a nonzero width this float division yields Infinity, which is
        // never below aspectRatio, so the else branch gives a zero height.
        float viewRatio = (float) widthWithoutPadding / heightWithoutPadding;

        int finalWidth, finalHeight;

        // Fit the largest box with the configured aspect ratio into the available space
        if (widthWithoutPadding == 0)
        {
            finalWidth = widthWithoutPadding;
            finalHeight = 0;
        }
        else if (viewRatio < aspectRatio)
        {
            finalWidth = widthWithoutPadding;
            // The int cast truncates, so height can be up to one pixel short of the exact ratio.
            finalHeight = (int) (finalWidth / aspectRatio);

            // Each minimum raises one side on its own, so a clamped box may no longer have the
            // configured ratio.
            if (finalWidth < minWidth)
            {
                finalWidth = minWidth;
            }

            if (finalHeight < minHeight)
            {
                finalHeight = minHeight;
            }
        }
        else
        {
            finalHeight = heightWithoutPadding;
            finalWidth = (int) (finalHeight * aspectRatio);

            if (finalWidth < minWidth)
            {
                finalWidth = minWidth;
            }

            if (finalHeight < minHeight)
            {
                finalHeight = minHeight;
            }
        }

        finalWidth += horizontalPadding;
        finalHeight += verticalPadding;

        // Only the sizes are replaced; keeping the parent's modes lets FrameLayout measure
        // children and settle its own size under the same constraints.
        super.onMeasure(MeasureSpec.makeMeasureSpec(finalWidth, MeasureSpec.getMode(widthMeasureSpec)), MeasureSpec.makeMeasureSpec(finalHeight, MeasureSpec.getMode(heightMeasureSpec)));
    }

    public void setAspectRatio(float aspectRatio)
    {
        this.aspectRatio = aspectRatio;
        // Without a new layout pass the changed ratio would not reach onMeasure.
        requestLayout();
    }

    public void setOnSizeChangedListener(OnSizeChangedListener onSizeChangedListener)
    {
        this.onSizeChangedListener = onSizeChangedListener;
    }
}
