/*
 * Binds the system bars layout: a FrameLayout root and four background views, for the status bar
 * and for the left, right and bottom bars. inflate builds the tree without a parent and finds each
 * view below the root by id. getRoot returns the FrameLayout for the caller to show.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melviria.badgemaker.R;

/** View binding of layout activity_system_bars. */
public final class ActivitySystemBarsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;
  @NonNull
  public final View statusBarBgView;
  @NonNull
  public final View leftSideBarBgView;
  @NonNull
  public final View rightSideBarBgView;
  @NonNull
  public final View bottomSideBarBgView;

  public ActivitySystemBarsBinding(@NonNull FrameLayout rootView, @NonNull View statusBarBgView,
      @NonNull View leftSideBarBgView, @NonNull View rightSideBarBgView, @NonNull View bottomSideBarBgView) {
    this.rootView = rootView;
    this.statusBarBgView = statusBarBgView;
    this.leftSideBarBgView = leftSideBarBgView;
    this.rightSideBarBgView = rightSideBarBgView;
    this.bottomSideBarBgView = bottomSideBarBgView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemBarsBinding inflate(@NonNull LayoutInflater inflater) {
    final View root = inflater.inflate(R.layout.activity_system_bars, null, false);
    // findChildViewById searches only the root's children and their descendants, never the root
    // itself, and returns null for an absent id. All four ids must therefore be inside
    // activity_system_bars. The root must be a FrameLayout, or the cast throws.
    return new ActivitySystemBarsBinding((FrameLayout) root,
        ViewBindings.findChildViewById(root, R.id.statusBarBgView),
        ViewBindings.findChildViewById(root, R.id.leftSideBarBgView),
        ViewBindings.findChildViewById(root, R.id.rightSideBarBgView),
        ViewBindings.findChildViewById(root, R.id.bottomSideBarBgView));
  }
}
