/*
 * Robolectric tests of FixedAspectLayout measurement. measure builds the layout from an attribute
 * set, pads it evenly and measures it under exact specs; ratio builds that attribute set with an
 * aspect ratio and an optional minWidth. The cases cover a height-bound box, a width-bound box
 * with padding, a ratio change after layout, a minimum width and a zero width.
 */
package com.melviria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.AttributeSet;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FixedAspectLayoutTest
{
    private static FixedAspectLayout measure(final AttributeSet attrs, final int width, final int height, final int padding)
    {
        final FixedAspectLayout layout = new FixedAspectLayout(RuntimeEnvironment.getApplication(), attrs);
        layout.setPadding(padding, padding, padding, padding);
        // Both specs are EXACTLY, so only the layout's own ratio logic can shrink the box below
        // the offered size.
        layout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                       MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        return layout;
    }

    private static AttributeSet ratio(final String aspectRatio, final String minWidth)
    {
        final Robolectric.AttributeSetBuilder builder = Robolectric.buildAttributeSet()
            .addAttribute(com.melviria.badgemaker.R.attr.aspectRatio, aspectRatio);
        if (minWidth != null)
        {
            builder.addAttribute(android.R.attr.minWidth, minWidth);
        }
        return builder.build();
    }

    @Test
    public void fitsTheRatioFromTheLayoutAttributesIntoTheOfferedSpace()
    {
        // Wider than the ratio: the height drives the box.
        FixedAspectLayout layout = measure(ratio("2.0", null), 1000, 300, 0);
        // At 1000x300 with ratio 2.0 the height limits the box, so the width is 300 * 2 = 600.
        assertEquals(600, layout.getMeasuredWidth());
        assertEquals(300, layout.getMeasuredHeight());

        // Narrower than the ratio: the width drives it, and the padding is added back.
        layout = measure(ratio("2.0", null), 420, 400, 10);
        assertEquals(420, layout.getMeasuredWidth());
        // The content width is 420 - 20 = 400, so the content height is 400 / 2 = 200, and adding
        // 20 of padding gives 220.
        assertEquals(220, layout.getMeasuredHeight());

        // A new ratio on a laid-out layout asks for a new layout, which applies it.
        layout.layout(0, 0, 420, 220);
        layout.setAspectRatio(4.0f);
        assertTrue(layout.isLayoutRequested());
    }

    @Test
    public void minimumSizeWinsOverTheRatioAndZeroWidthGivesAnEmptyBox()
    {
        FixedAspectLayout layout = measure(ratio("1.0", "300px"), 200, 400, 0);
        // minWidth 300px overrides the 200 offered. The height stays 200, which is the offered
        // width at ratio 1.0, not the 300 minimum.
        assertEquals(300, layout.getMeasuredWidth());
        assertEquals(200, layout.getMeasuredHeight());

        layout = measure(ratio("1.0", null), 0, 400, 0);
        assertEquals(0, layout.getMeasuredWidth());
        assertEquals(0, layout.getMeasuredHeight());
    }
}
