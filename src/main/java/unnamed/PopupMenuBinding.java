/*
 * Wraps the inflated popup_menu layout, whose single root LinearLayout is exposed under both field
 * names and as the binding root. inflate inflates the layout detached and then adds it to the
 * parent only when asked.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melviria.badgemaker.R;

/** View binding of layout popup_menu: one column that is both the background and the cradle of the rows. */
public final class PopupMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout backgroundView;
  @NonNull
  public final LinearLayout cradle;

  public PopupMenuBinding(@NonNull LinearLayout root) {
    this.backgroundView = root;
    this.cradle = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return cradle;
  }

  @NonNull
  public static PopupMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout's own root, which must be a LinearLayout for this cast
    // to hold.
    final LinearLayout root = (LinearLayout) inflater.inflate(R.layout.popup_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new PopupMenuBinding(root);
  }
}
