/*
 * ImageView that takes the full width offered and a height that keeps the drawable's intrinsic
 * proportions, measuring 0x0 with no drawable; if the calculation throws, it clears scaleEnabled
 * and falls back to ImageView's own measuring.
 */
package com.melviria;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ScalableImageView extends ImageView
{
    /**
     * Every constructor sets this true; only a failed measurement sets it false.
     */
    public boolean scaleEnabled;

    public ScalableImageView(Context context)
    {
        super(context);
        scaleEnabled = true;
    }

    public ScalableImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        scaleEnabled = true;
    }

    public ScalableImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        scaleEnabled = true;
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        try
        {
            Drawable drawable = getDrawable();

            if (drawable == null)
            {
                setMeasuredDimension(0, 0);
            }
            else
            {
                int pWidth = MeasureSpec.getSize(widthMeasureSpec);
                // Multiplies before dividing to keep integer precision: width 600 with a 400x200
                // drawable gives 600*200/400 = 300. A zero intrinsic width throws
                // ArithmeticException, caught below.
                int pHeight = pWidth * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
                setMeasuredDimension(pWidth, pHeight);
            }
        } catch (Exception e)
        {
            // Later passes still try the proportional calculation first; nothing here sets the
            // flag back to true.
            scaleEnabled = false;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
