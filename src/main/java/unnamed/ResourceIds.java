/*
 * Holds three view ids, copied from the generated R class once, when the class initializes.
 */
package unnamed;

import com.melviria.badgemaker.R;

public final class ResourceIds {
   public static final int firstResId;
   public static final int secondResId;
   public static final int thirdResId;

   static {
      firstResId = R.id.dialog_viewpager;
      secondResId = R.id.dialog_recyclerview;
      thirdResId = R.id.gradientEditor_seekBar_hue;
   }
}
