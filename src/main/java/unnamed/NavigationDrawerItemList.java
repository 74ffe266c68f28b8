/*
 * Holds the navigation drawer's items as an ArrayList and fills in a default menu. The
 * Object-typed List methods contains, indexOf, lastIndexOf and remove screen out non-item
 * arguments before forwarding to typed helpers that call the ArrayList versions, and size routes
 * through count to the superclass. populateDefaults adds entries only when the list is empty, so a
 * second call leaves it unchanged.
 */
package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.melviria.badgemaker.R;
import com.melviria.badgemaker.navigationdrawer.NavigationDrawerItem;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationDrawerItemList extends ArrayList<NavigationDrawerItem> {
   public NavigationDrawerItemList() {
   }

   @Override
   public final boolean contains(Object element) {
      // Anything that is not a NavigationDrawerItem, including null, is reported absent without
      // searching, so contains(null) is false even if null was added.
      if (element instanceof NavigationDrawerItem) {
         return this.containsItem((NavigationDrawerItem)element);
      } else {
         return false;
      }
   }

   public boolean containsItem(NavigationDrawerItem element) {
      return super.contains(element);
   }

   public int count() {
      return super.size();
   }

   @Override
   public final int indexOf(Object element) {
      if (element instanceof NavigationDrawerItem) {
         return this.indexOfItem((NavigationDrawerItem)element);
      } else {
         return -1;
      }
   }

   public int indexOfItem(NavigationDrawerItem navigationDrawerItem) {
      return super.indexOf(navigationDrawerItem);
   }

   @Override
   public final int lastIndexOf(Object element) {
      if (element instanceof NavigationDrawerItem) {
         return this.lastIndexOfItem((NavigationDrawerItem)element);
      } else {
         return -1;
      }
   }

   public int lastIndexOfItem(NavigationDrawerItem navigationDrawerItem) {
      return super.lastIndexOf(navigationDrawerItem);
   }

   @Override
   public final boolean remove(Object element) {
      // A non-item argument removes nothing and returns false; an item removes only its first
      // occurrence, as ArrayList.remove does.
      if (element instanceof NavigationDrawerItem) {
         return this.removeItem((NavigationDrawerItem)element);
      } else {
         return false;
      }
   }

   public boolean removeItem(NavigationDrawerItem navigationDrawerItem) {
      return super.remove(navigationDrawerItem);
   }

   public final void populateDefaults(Context ctx) {
      Intrinsics.checkNotNullParameter(ctx, "ctx");
      // Any existing entry, default or added elsewhere, skips population, which keeps repeated
      // calls from duplicating the menu.
      if (this.size() > 0) {
         return;
      }

      int textColor = ContextCompat.getColor(ctx, R.color.actionbar_base_dark);
      int disabledColor = ContextCompat.getColor(ctx, R.color.text_color_disabled);
      // Installs that are not pro get two extra leading entries, the buy-pro action and one built
      // with false and zeroed arguments, making 13 entries against 11 for pro.
      if (!AppUtils.isPro(ctx)) {
         this.add(new NavigationDrawerItem(true, 1, R.string.action_buy_pro_key, -10461088, R.drawable.ic_action_buyprokey_holo_light, textColor, disabledColor));
         this.add(new NavigationDrawerItem(false, 0, 0, 0, 0, 0, 0, 127, null));
      }

      // Action ids run 2, 3, 4, 7, 8, 9, 10 and 11 after the optional id 1; every action takes the
      // same text and disabled colors read above.
      this.add(new NavigationDrawerItem(true, 2, R.string.action_save_picture, -10461088, R.drawable.ic_action_save_holo_light, textColor, disabledColor));
      this.add(new NavigationDrawerItem(true, 3, R.string.action_share_picture, -10461088, R.drawable.ic_action_share_holo_light, textColor, disabledColor));
      this.add(new NavigationDrawerItem(true, 4, R.string.action_print_picture, -10461088, R.drawable.ic_action_print_holo_light, textColor, disabledColor));
      // Entries built with false and zeroed arguments sit between groups of actions: after print,
      // after send mail and after privacy settings.
      this.add(new NavigationDrawerItem(false, 0, 0, 0, 0, 0, 0, 127, null));
      this.add(new NavigationDrawerItem(true, 7, R.string.action_sendmail, -10461088, R.drawable.ic_action_email_holo_light, textColor, disabledColor));
      this.add(new NavigationDrawerItem(false, 0, 0, 0, 0, 0, 0, 127, null));
      this.add(new NavigationDrawerItem(true, 8, R.string.action_settings, -10461088, R.drawable.ic_action_settings_holo_light, textColor, disabledColor));
      this.add(new NavigationDrawerItem(true, 9, R.string.str_pref_privacy_settings_title, -10461088, R.drawable.ic_lock_holo_light_32dp, textColor, disabledColor));
      this.add(new NavigationDrawerItem(false, 0, 0, 0, 0, 0, 0, 127, null));
      this.add(new NavigationDrawerItem(true, 10, R.string.action_moreapps, -10461088, R.drawable.ic_action_info_holo_light, textColor, disabledColor));
      this.add(new NavigationDrawerItem(true, 11, R.string.action_rateapp, -10461088, R.drawable.ic_action_star_outline_light, textColor, disabledColor));
   }

   @Override
   public final int size() {
      // Routes through count to ArrayList.size, so the two always agree.
      return this.count();
   }
}
