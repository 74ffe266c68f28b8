/*
 * Runs a crop screen. onCreate reads the crop parameters, checking saved state first and then the
 * launch intent, and validates them. It then configures the crop view's options and loads the
 * source image asynchronously. When the image has loaded, its size is stored in cropSize so an
 * image-shaped ratio can be applied. The bottom-menu items rotate, flip, toggle guidelines or open
 * a ratio picker, and the picker replaces extrasData with a copy that holds the new ratio. A
 * finished crop hands the content URI back under KEY_OUTPUT_URI and closes the screen. extrasData
 * is saved across recreation, so a chosen ratio survives.
 */
package com.norlebex.mycanhubcropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.os.BundleCompat;
import androidx.core.view.MenuKt;
import androidx.core.view.ViewCompat;

import com.norlebex.baseutils.classes.activity.systembarsactivity.SystemBarsActivity;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;
import com.melviria.badgemaker.R;

import java.util.Iterator;

import kotlin.NoWhenBranchMatchedException;

import unnamed.ActivityCropperBinding;
import unnamed.ActivityUtils;
import unnamed.ThemeColors;
import unnamed.TypefaceUtils;
import kotlin.Unit;

public final class MyCanHubCropperActivity extends SystemBarsActivity {
   public static final MyCanHubCropperActivity.Companion Companion = new MyCanHubCropperActivity.Companion();
   public ActivityCropperBinding binding;
   /**
    * This is replaced rather than mutated when a ratio is picked, and onSaveInstanceState writes
    * its current value.
    */
   public MyCanhubParams extrasData;
   /**
    * Holds the width and height of the loaded image, which ASP_RATIO_IMAGE uses as its ratio.
    */
   public Point cropSize = new Point(0, 0);

   /**
    * Handles completion of the async image load. An error or a missing whole-image rect leaves
    * cropSize and the ratio unchanged.
    */
   private void onImageSetComplete(CropImageView cropImageView, CropImageView view, Exception error) {
      if (error == null) {
         Rect wholeImageRect = view.getWholeImageRect();
         if (wholeImageRect != null) {
            // Taking the absolute value keeps the size positive. For a rect from (0,0) to
            // (1200,800), cropSize becomes 1200 by 800, and the stored ratio is applied again now
            // that an image-based ratio has real numbers.
            this.cropSize = new Point(Math.abs(wholeImageRect.right - wholeImageRect.left),
                    Math.abs(wholeImageRect.bottom - wholeImageRect.top));
            this.applyAspectRatio(cropImageView, this.extrasData.getAspectRatioEnum());
         }
      }
   }

   private void onCropComplete(CropImageView.CropResult result) {
      Intent intent = new Intent();
      // A URI is returned only when the crop succeeded and its content URI is non-null; any other
      // result is reported as canceled.
      if (result.isSuccessful() && result.getUriContent() != null) {
         intent.putExtra("KEY_OUTPUT_URI", result.getUriContent());
         this.setResult(Activity.RESULT_OK, intent);
      } else {
         this.setResult(Activity.RESULT_CANCELED, intent);
      }
      // finish runs on both paths, so the caller gets the result that was just set either way.
      this.finish();
   }

   /**
    * Handles bottom-menu clicks. It returns true for each of the five known item ids so the menu
    * treats them as handled, and false for any other id.
    */
   private boolean onCropMenuItemSelected(CropImageView cropImageView, MenuItem item) {
      int itemId = item.getItemId();
      if (itemId == R.id.toggleGuidelines) {
         CropImageView.Guidelines guidelines = cropImageView.getGuidelines();
         CropImageView.Guidelines newGuidelines;
         // A null guideline setting is treated like OFF and switched on. ON_TOUCH also goes to ON,
         // so only ON toggles back to OFF.
         if (guidelines == null) {
            newGuidelines = CropImageView.Guidelines.ON;
         } else {
            switch (guidelines) {
               case OFF:
               case ON_TOUCH:
                  newGuidelines = CropImageView.Guidelines.ON;
                  break;
               case ON:
                  newGuidelines = CropImageView.Guidelines.OFF;
                  break;
               default:
                  throw new NoWhenBranchMatchedException();
            }
         }
         cropImageView.setGuidelines(newGuidelines);
         return true;
      }
      if (itemId == R.id.rotate) {
         // Each press adds another 90 degrees to the current rotation.
         cropImageView.rotateImage(90);
         return true;
      }
      if (itemId == R.id.flipHorizontally) {
         cropImageView.flipImageHorizontally();
         return true;
      }
      if (itemId == R.id.flipVertically) {
         cropImageView.flipImageVertically();
         return true;
      }
      if (itemId == R.id.aspectRatio) {
         AspectRatioSelector selector = new AspectRatioSelector(this);
         // The picker is anchored to the menu item's view, which is found by the item's own id.
         View anchorView = this.binding.cropImageMenu.findViewById(item.getItemId());
         // The current ratio from extrasData is shown as the selection, and the chosen ratio comes
         // back through onAspectRatioSelected.
         selector.show(anchorView, this.extrasData.getAspectRatioEnum(), newRatio -> this.onAspectRatioSelected(item, newRatio));
         return true;
      }
      return false;
   }

   /**
    * Keeps three things in step with the chosen ratio: the stored params, the menu icon and the
    * crop view.
    */
   private Unit onAspectRatioSelected(MenuItem item, AspectRatioEnum newAspectRatio) {
      // mask 111 keeps every field except the aspect ratio
      this.extrasData = MyCanhubParams.copy$default(this.extrasData, null, null, false, 0, newAspectRatio, false, null, 111, null);
      AspectRatioSelector.companion.setMenuIcon(item, newAspectRatio);
      CropImageView cropImageView = this.binding.cropImageView;
      this.applyAspectRatio(cropImageView, newAspectRatio);
      return Unit.INSTANCE;
   }

   /**
    * FREE unfixes the ratio, IMAGE passes the stored image size, and every fixed ratio passes the
    * x and y of its getRatio().
    */
   public final void applyAspectRatio(CropImageView cropImageView, AspectRatioEnum aspectRatio) {
      switch (aspectRatio) {
         case ASP_RATIO_FREE:
            cropImageView.setFixedAspectRatio(false);
            break;
         case ASP_RATIO_IMAGE:
            // Until an image has loaded, cropSize is still 0 by 0, and those zeros are what is
            // passed here.
            cropImageView.setAspectRatio(this.cropSize.x, this.cropSize.y);
            break;
         case ASP_RATIO_1X1:
         case ASP_RATIO_1X2:
         case ASP_RATIO_1X3:
         case ASP_RATIO_3X4:
         case ASP_RATIO_9X16:
         case ASP_RATIO_2X1:
         case ASP_RATIO_3X1:
         case ASP_RATIO_4X3:
         case ASP_RATIO_16X9:
            cropImageView.setAspectRatio(aspectRatio.getRatio().x, aspectRatio.getRatio().y);
            break;
         default:
            throw new NoWhenBranchMatchedException();
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.binding = ActivityCropperBinding.inflate(this.getLayoutInflater());
      this.setContentView(this.binding.getRoot());
      // Zeroes the bottom menu's padding on every inset pass and returns the insets unconsumed, so
      // other views still receive them.
      ViewCompat.setOnApplyWindowInsetsListener(this.binding.cropImageMenu, (view, insets) -> {
         view.setPadding(0, 0, 0, 0);
         return insets;
      });
      // The screen installs its own toolbar as the action bar, which AppCompat refuses when the
      // theme already supplies one. This check fails early with a clear message instead.
      if (this.getSupportActionBar() != null) {
         throw new IllegalStateException("Please use a Theme without included ActionBar!");
      }

      this.setSupportActionBar(this.binding.toolbar);
      ActionBar titleActionBar = this.getSupportActionBar();
      if (titleActionBar != null) {
         // The title is the application's label as given by the package manager.
         titleActionBar.setTitle(getApplicationInfo().loadLabel(getPackageManager()));
      }

      ActionBar homeActionBar = this.getSupportActionBar();
      if (homeActionBar != null) {
         homeActionBar.setDisplayHomeAsUpEnabled(true);
      }

      ConstraintLayout rootView = this.binding.constraintLayout;
      rootView.setBackgroundColor(ContextCompat.getColor(this, R.color.cropperBackground));

      // saved state wins over the launch intent
      MyCanhubParams params = null;
      if (savedInstanceState != null) {
         params = BundleCompat.getParcelable(savedInstanceState, "KEY_EXTRAS_DATA", MyCanhubParams.class);
      }

      if (params == null) {
         Bundle extras = this.getIntent().getExtras();
         if (extras != null) {
            params = BundleCompat.getParcelable(extras, "KEY_EXTRAS_DATA", MyCanhubParams.class);
         }

         if (params == null) {
            throw new IllegalStateException("ExtrasData must be present!");
         }
      }

      this.extrasData = params;
      int compressQuality = params.getCompressQuality();
      // Quality is checked before any options are built, so a value of 0 or 101 stops the screen
      // here in onCreate.
      if (compressQuality < 1 || compressQuality > 100) {
         throw new IllegalStateException("CompressQuality must in range 1..100!");
      }

      CropImageView cropImageView = this.binding.cropImageView;
      CropImageOptions imgOptions = new CropImageOptions();
      // The cropped image is written to the caller's output URI, and onCropComplete returns the
      // content URI the cropper reports.
      imgOptions.customOutputUri = this.extrasData.getOutputUri();
      imgOptions.guidelines = CropImageView.Guidelines.ON;
      imgOptions.multiTouchEnabled = true;
      imgOptions.autoZoomEnabled = true;
      imgOptions.showCropOverlay = true;
      imgOptions.guidelines = CropImageView.Guidelines.OFF;
      imgOptions.initialCropWindowPaddingRatio = 0.1F;
      imgOptions.centerMoveEnabled = true;
      // RESIZE_INSIDE scales the output down to fit within outputSizeInPx and keeps its
      // proportions. For example, 2000 by 1000 with a 1000 by 1000 limit becomes 1000 by 500.
      imgOptions.outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE;
      imgOptions.outputRequestWidth = this.extrasData.getOutputSizeInPx().x;
      imgOptions.outputRequestHeight = this.extrasData.getOutputSizeInPx().y;
      imgOptions.outputCompressQuality = compressQuality;
      // PNG is used when doSaveAsPng is true; otherwise the output is JPEG at compressQuality.
      imgOptions.outputCompressFormat = this.extrasData.getDoSaveAsPng() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
      imgOptions.showProgressBar = true;
      Resources.Theme theme = this.getTheme();
      Number primaryColor = ThemeColors.getPrimaryColor(theme);
      // When the theme gives no primary color, progressBarColor keeps its CropImageOptions default.
      if (primaryColor != null) {
         imgOptions.progressBarColor = primaryColor.intValue();
      }

      cropImageView.setImageCropOptions(imgOptions);
      // The load listener is attached before setImageUriAsync starts the load, so its completion
      // is not missed.
      cropImageView.setOnSetImageUriCompleteListener((view, uri, error) -> this.onImageSetComplete(cropImageView, view, error));
      cropImageView.setImageUriAsync(this.extrasData.getSourceUri());
      cropImageView.setOnCropImageCompleteListener((view, result) -> this.onCropComplete(result));
      cropImageView.croppedImageAsync(Bitmap.CompressFormat.JPEG, 90, 0, 0, CropImageView.RequestSizeOptions.RESIZE_INSIDE, null);
      // Menu clicks capture this crop view so onCropMenuItemSelected acts on it directly.
      this.binding.cropImageMenu.setOnItemSelectedListener(item -> this.onCropMenuItemSelected(cropImageView, item));

      MenuItem aspectRatioItem = this.binding.cropImageMenu.getMenu().findItem(R.id.aspectRatio);
      // If the menu has no aspect-ratio item, this setup is skipped. Otherwise the item shows the
      // current ratio's icon and is hidden unless the params allow changing it.
      if (aspectRatioItem != null) {
         AspectRatioSelector.companion.setMenuIcon(aspectRatioItem, this.extrasData.getAspectRatioEnum());
         aspectRatioItem.setVisible(this.extrasData.getCanChangeAspectRatio());
      }

      Typeface customTypeface = Typeface.create("sans-serif-condensed", Typeface.BOLD);
      Menu menu = this.binding.cropImageMenu.getMenu();
      Iterator<MenuItem> iterator = MenuKt.iterator(menu);

      // For every bottom-menu item, the bold condensed typeface is applied to the children of the
      // view with the item's id. Items whose view is not found keep their text style.
      while(iterator.hasNext()) {
         MenuItem btnMenuItem = iterator.next();
         ViewGroup itemView = this.findViewById(btnMenuItem.getItemId());
         if (itemView != null) {
            TypefaceUtils.applyToChildren(itemView, customTypeface);
         }

         btnMenuItem.setChecked(true);
         btnMenuItem.setCheckable(false);
      }
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      // Inflates the top-bar menu, whose crop item is handled in onOptionsItemSelected.
      this.getMenuInflater().inflate(R.menu.cropper_options, menu);
      return true;
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      int itemId = item.getItemId();
      if (itemId == R.id.crop) {
         // Starts the async crop, whose result reaches onCropComplete; that method sets the result
         // and finishes.
         this.binding.cropImageView.croppedImageAsync(Bitmap.CompressFormat.JPEG, 90, 0, 0, CropImageView.RequestSizeOptions.RESIZE_INSIDE, null);
         return true;
      } else if (itemId == android.R.id.home) {
         // When the activity is no longer alive, nothing finishes, but the item is still consumed.
         if (ActivityUtils.isAlive(this)) {
            this.finish();
         }

         return true;
      } else {
         return super.onOptionsItemSelected(item);
      }
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      // Saves the current params, including any ratio picked since launch, under the key onCreate
      // checks first.
      outState.putParcelable("KEY_EXTRAS_DATA", this.extrasData);
   }

   public static final class Companion {
      public Companion() {
      }

      /**
       * Bundles params under the key onCreate reads; CropLauncher.launch uses this method to start
       * the screen.
       */
      public final Intent createIntent(Context ctx, MyCanhubParams params) {
         Intent intent = new Intent(ctx, MyCanHubCropperActivity.class);
         Bundle extras = new Bundle();
         extras.putParcelable("KEY_EXTRAS_DATA", params);
         intent.putExtras(extras);
         return intent;
      }
   }
}
