package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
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

   /**
    * Builds one view per item in list order, shows the popup where positionBlock puts it, and
    * returns the window.
    */
   public final <T> PopupWindow showPopupMenu(View anchorView, List<? extends T> menuItems, Function4<? super T, ? super LayoutInflater, ? super ViewGroup, ? super Integer, ? extends View> itemViewBlock, Function2<? super Point, ? super Point, ? extends Point> positionBlock, final Function0<Unit> onDismiss) {
      Context context = anchorView.getContext();
      LayoutInflater inflater = LayoutInflater.from(context);
      LinearLayout parent = new LinearLayout(context);
      PopupMenuBinding binding = PopupMenuBinding.inflate(inflater, parent, false);
      binding.backgroundView.setBackgroundResource(R.drawable.popup_background);
      int index = 0;

      for (Iterator<? extends T> iterator = menuItems.iterator(); iterator.hasNext(); ++index) {
         T item = iterator.next();
         // The int index would wrap negative after Integer.MAX_VALUE items, so overflow is
         // reported instead.
         if (index < 0) {
            CollectionsKt.throwIndexOverflow();
         }

         LinearLayout it = binding.cradle;
         View itemView = itemViewBlock.invoke(item, inflater, it, index);
         binding.cradle.addView(itemView);
      }

      // -2 is WRAP_CONTENT for both sides, and true makes the window focusable.
      PopupWindow window = new PopupWindow(binding.getRoot(), -2, -2, true);
      window.setOnDismissListener(() -> notifyDismiss(onDismiss));
      // Transparent window background, so only the inflated layout's own background shows.
      window.setBackgroundDrawable(new ColorDrawable(0));
      window.setOutsideTouchable(true);
      // Measure the content to learn the popup size before positioning it
      window.getContentView().measure(0, 0);
      Point popupSize = new Point(window.getContentView().getMeasuredWidth(), window.getContentView().getMeasuredHeight());
      Point position = positionBlock.invoke(ViewExtensionsKt.getScreenLocation(anchorView), popupSize);
      // Gravity 0 places the popup at the absolute x and y from positionBlock.
      window.showAtLocation(anchorView, 0, position.x, position.y);
      return window;
   }

   public static final void notifyDismiss(Function0<Unit> onDismiss) {
      // A null onDismiss makes dismissal do nothing extra.
      if (onDismiss != null) {
         onDismiss.invoke();
      }

   }
}
