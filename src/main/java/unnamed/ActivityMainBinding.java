/*
 * Gives the main layout's drawer, toolbar, drawer list and ad cradle as typed fields. inflate
 * builds the tree without attaching it and finds the three children by id. getRoot returns the
 * DrawerLayout the caller sets as content.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.melviria.badgemaker.R;

/** View binding of layout activity_main. */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout drawerLayout;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final ListView drawerList;
  @NonNull
  public final FrameLayout adCradle;

  public ActivityMainBinding(@NonNull DrawerLayout drawerLayout, @NonNull Toolbar toolbar,
      @NonNull ListView drawerList, @NonNull FrameLayout adCradle) {
    this.drawerLayout = drawerLayout;
    this.toolbar = toolbar;
    this.drawerList = drawerList;
    this.adCradle = adCradle;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return drawerLayout;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    final View root = inflater.inflate(R.layout.activity_main, null, false);
    // The drawerList field is read from the id left_drawer, not from an id of its own name. The
    // layout's root must be a DrawerLayout, or the cast throws.
    return new ActivityMainBinding((DrawerLayout) root, root.findViewById(R.id.toolbar),
        root.findViewById(R.id.left_drawer), root.findViewById(R.id.adCradle));
  }
}
