/*
 * Ties the cropper layout's views to typed fields. inflate builds the view tree without a parent,
 * then looks up the toolbar, the crop view and the bottom menu by id. getRoot gives the
 * ConstraintLayout that the caller shows as content.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.canhub.cropper.CropImageView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melviria.badgemaker.R;

/** View binding of layout activity_cropper. */
public final class ActivityCropperBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final CropImageView cropImageView;
  @NonNull
  public final BottomNavigationView cropImageMenu;

  public ActivityCropperBinding(@NonNull ConstraintLayout constraintLayout, @NonNull Toolbar toolbar,
      @NonNull CropImageView cropImageView, @NonNull BottomNavigationView cropImageMenu) {
    this.constraintLayout = constraintLayout;
    this.toolbar = toolbar;
    this.cropImageView = cropImageView;
    this.cropImageMenu = cropImageMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return constraintLayout;
  }

  @NonNull
  public static ActivityCropperBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach set to false, the tree is returned unattached, and the caller
    // must add the root itself.
    final View root = inflater.inflate(R.layout.activity_cropper, null, false);
    // findViewById returns null for an id the layout lacks, so these three ids must be in
    // activity_cropper. Its root must be a ConstraintLayout, or the cast throws.
    return new ActivityCropperBinding((ConstraintLayout) root, root.findViewById(R.id.toolbar),
        root.findViewById(R.id.cropImageView), root.findViewById(R.id.cropImageMenu));
  }
}
