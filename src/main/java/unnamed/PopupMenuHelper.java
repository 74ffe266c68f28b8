/*
 * Shows a popup menu anchored to a view. The caller's builder turns each item into a view, which
 * is added to an inflated container. The popup is then measured and placed where the caller's
 * position function says, given the anchor's screen location and the popup size. On dismissal the
 * optional callback runs through notifyDismiss.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.Iterator;
import java.util.List;

import com.melviria.badgemaker.R;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class PopupMenuHelper {
   public static final PopupMenuHelper INSTANCE = new PopupMenuHelper();

   public final <T> PopupWindow showPopupMenu(View anchorView, List<? extends T> menuItems, Function4<? super T, ? super LayoutInflater, ? super ViewGroup, ? super Integer, ? extends View> itemViewBlock, Function2<? super Point, ? super Point, ? extends Point> positionBlock, final Function0<Unit> onDismiss) {
      Context context = anchorView.getContext();
      LayoutInflater inflater = LayoutInflater.from(context);
      LinearLayout parent = new LinearLayout(context);
      PopupMenuBinding binding = PopupMenuBinding.inflate(inflater, parent, false);
      binding.backgroundView.setBackgroundResource(R.drawable.popup_background);
      int index = 0;

      for (Iterator<? extends T> iterator = menuItems.iterator(); iterator.hasNext(); ++index) {
         T item = iterator.next();
         // The index counts up from 0. If it wraps past Integer.MAX_VALUE it turns negative, and
         // throwIndexOverflow is called instead of handing the builder a negative index.
         if (index < 0) {
            CollectionsKt.throwIndexOverflow();
         }

         // The builder gets the cradle as the parent for inflation but must not attach the view
         // itself, because the next line adds it.
         View itemView = itemViewBlock.invoke(item, inflater, binding.cradle, index);
         binding.cradle.addView(itemView);
      }

      // True makes the window focusable.
      PopupWindow window = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
      window.setOnDismissListener(() -> notifyDismiss(onDismiss));
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      // With a focusable window, a touch outside it dismisses the popup and fires the dismiss
      // listener.
      window.setOutsideTouchable(true);
      // Measure the content to learn the popup size before positioning it
      window.getContentView().measure(0, 0);
      // Passing 0 for both specs means MeasureSpec.UNSPECIFIED, so these values are the content's
      // natural wrap-content size.
      Point popupSize = new Point(window.getContentView().getMeasuredWidth(), window.getContentView().getMeasuredHeight());
      // The position function returns the popup's top-left point in screen coordinates, derived
      // from the anchor's location and the measured size.
      Point position = positionBlock.invoke(ViewExtensionsKt.getScreenLocation(anchorView), popupSize);
      // No gravity places the popup at the absolute x and y from positionBlock.
      window.showAtLocation(anchorView, Gravity.NO_GRAVITY, position.x, position.y);
      // The window is returned so the caller can dismiss it or check whether it is showing.
      return window;
   }

   /**
    * A null callback is skipped, so callers may pass null when they need no dismiss notice.
    */
   public static final void notifyDismiss(Function0<Unit> onDismiss) {
      if (onDismiss != null) {
         onDismiss.invoke();
      }

   }
}
