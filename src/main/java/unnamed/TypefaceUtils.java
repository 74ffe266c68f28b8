/*
 * Walks a view tree recursively and sets one typeface on each TextView it reaches.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class TypefaceUtils {

    private TypefaceUtils() {
    }

    /** Sets the typeface on every text view below the group. */
    public static void applyToChildren(final ViewGroup group, final Typeface typeface) {
        for (int i = 0; i < group.getChildCount(); i++) {
            final View child = group.getChildAt(i);
            // Nested groups are searched depth-first. TextView subclasses such as buttons take the
            // first branch and are not searched further.
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(typeface);
            } else if (child instanceof ViewGroup) {
                applyToChildren((ViewGroup) child, typeface);
            }
        }
    }
}
