/*
 * Binds the gridcell_background_selector layout: a frame holding two ScalableImageViews found by
 * their ids. inflate passes parent and attachToParent straight to LayoutInflater, so a grid
 * adapter can give the cell its parent's layout params and leave attaching to the grid.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.melviria.ScalableImageView;
import com.melviria.badgemaker.R;

/** View binding of layout gridcell_background_selector. */
public final class GridCellBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;
  @NonNull
  public final ScalableImageView bgselectorGridcellImage;
  @NonNull
  public final ScalableImageView bgselectorGridcellFg;

  public GridCellBinding(@NonNull FrameLayout rootView, @NonNull ScalableImageView bgselectorGridcellImage, @NonNull ScalableImageView bgselectorGridcellFg) {
    this.rootView = rootView;
    this.bgselectorGridcellImage = bgselectorGridcellImage;
    this.bgselectorGridcellFg = bgselectorGridcellFg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridCellBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, LayoutInflater returns parent itself. rootView is then the parent,
    // and the cast needs the parent to be a FrameLayout.
    final View root = inflater.inflate(R.layout.gridcell_background_selector, parent, attachToParent);
    return new GridCellBinding((FrameLayout) root, root.findViewById(R.id.bgselector_gridcell_image), root.findViewById(R.id.bgselector_gridcell_fg));
  }
}
