/*
 * Binds the more apps layout. inflate builds it unattached and finds only the toolbar. getRoot
 * gives the LinearLayout root, which the caller sets as content.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.melviria.badgemaker.R;

/** View binding of layout activity_more_apps. */
public final class ActivityMoreAppsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final Toolbar toolbar;

  public ActivityMoreAppsBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreAppsBinding inflate(@NonNull LayoutInflater inflater) {
    final View root = inflater.inflate(R.layout.activity_more_apps, null, false);
    // The root must be a LinearLayout, and the layout must hold the id toolbar. No other view in
    // it is bound here.
    return new ActivityMoreAppsBinding((LinearLayout) root, root.findViewById(R.id.toolbar));
  }
}
