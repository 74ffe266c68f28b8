/*
 * Shows a dialog-sized grid of background images and returns the row the user taps. onCreate sizes
 * the window, attaches a BackgroundAdapter and installs a click listener. The listener puts the
 * tapped position under "keyBgImageNr" with RESULT_OK and finishes, while back returns
 * RESULT_CANCELED. Each cell draws a BadgeCatalog.backgroundGrid entry, with MyApplication.bitmap
 * laid over it, and BackgroundCellHolder caches the cell's views so recycled cells skip the
 * lookups.
 */
package com.melviria.badgemaker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import unnamed.BadgeCatalog;
import unnamed.DisplayUtils;

public class Activity_BackgroundSelector extends Activity {
  @Override
  public void onBackPressed() {
    // An empty Intent is set so the caller gets RESULT_CANCELED with non-null data and no
    // "keyBgImageNr" extra. It must come before super, which finishes the activity.
    setResult(RESULT_CANCELED, new Intent());
    super.onBackPressed();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_background_selector);
    final TextView titleText = findViewById(R.id.title_text);

    titleText.setText(R.string.dialog_title_background_selector);

    Window window = getWindow();
    // Per axis the window takes the smaller of 95% of the screen and a preferred 378 x 672 dp. For
    // example, on a 1080 x 1920 px screen where the preferred size comes to 992 x 1764 px, the
    // caps are 1026 x 1824, so the window is 992 x 1764. On a 720 px wide screen the cap of 684
    // wins for the width.
    if (window != null) {
      Point size = DisplayUtils.getScreenSize(this);
      final int widthMaxFor95 = (int) (0.95f * (float) size.x);
      final int heightMaxFor95 = (int) (0.95f * (float) size.y);
      final int widthPreferred = (int) DisplayUtils.dpToPx(378f, this);
      final int heightPreferred = (int) DisplayUtils.dpToPx(672f, this);
      WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
      layoutParams.width = Math.min(widthMaxFor95, widthPreferred);
      layoutParams.height = Math.min(heightMaxFor95, heightPreferred);
      window.setAttributes(layoutParams);
    }

    final GridView gridView = findViewById(R.id.bgselector_gridview);
    gridView.setAdapter(new BackgroundAdapter(this));
    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent();
        // The position is the first index into BadgeCatalog.backgroundGrid, so it is always below
        // getCount().
        intent.putExtra("keyBgImageNr", position);
        setResult(Activity.RESULT_OK, intent);
        finish();
      }
    });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  public static class BackgroundAdapter extends BaseAdapter {
    @NonNull
    public final Context context;

    @NonNull
    public final LayoutInflater inflater;

    @NonNull
    public final BitmapDrawable placeholder;

    public BackgroundAdapter(@NonNull Context context) {
      super();
      this.context = context;
      this.inflater = LayoutInflater.from(context);

      // A 180 x 240 opaque grey bitmap is built once per adapter and shared by all cells as
      // Glide's placeholder, so a cell shows grey while its image loads.
      Bitmap placeholderBM = Bitmap.createBitmap(180, 240, Bitmap.Config.ARGB_8888);
      placeholderBM.eraseColor(0xffa0a0a0);
      placeholder = new BitmapDrawable(context.getResources(), placeholderBM);
    }

    @Override
    public View getView(int position, @Nullable View convertView, ViewGroup parent) {
      BackgroundCellHolder holder;
      // A new cell is inflated and its holder stored in the tag, and a recycled cell brings its
      // holder back through getTag. Every convertView passed here must therefore come from this
      // adapter.
      if (convertView == null) {
        convertView = inflater.inflate(R.layout.gridcell_background_selector, parent, false);
        holder = new BackgroundCellHolder(convertView);
        convertView.setTag(holder);
      } else {
        holder = (BackgroundCellHolder) convertView.getTag();
      }

      holder.getForeground().setImageBitmap(MyApplication.bitmap);

      // The column comes from MyApplication.getColor(), so every row of backgroundGrid must have
      // an entry at that index. For example, with getColor() returning 1, position 3 loads
      // backgroundGrid[3][1].imageRes.
      final int bgNr = MyApplication.getColor();
      @DrawableRes final int resourceId = BadgeCatalog.backgroundGrid[position][bgNr].imageRes;
      // Glide's into replaces any request still pending on this ImageView, so a recycled cell does
      // not end up showing an image meant for its earlier position.
      Glide.with(holder.getView()).load(resourceId)
        .apply(new RequestOptions().placeholder(placeholder))
        .into(holder.getImage());

      return convertView;
    }

    @Override
    public int getCount() {
      return BadgeCatalog.backgroundGrid.length;
    }

    @Override
    public Object getItem(int position) {
      return position;
    }

    @Override
    public long getItemId(int position) {
      return position;
    }
  }

  public static class BackgroundCellHolder {
    @NonNull
    public final View view;

    @NonNull
    public final ImageView image;
    @NonNull
    public final ImageView foreground;

    public BackgroundCellHolder(@NonNull View view) {
      super();
      this.view = view;
      image = view.findViewById(R.id.bgselector_gridcell_image);
      foreground = view.findViewById(R.id.bgselector_gridcell_fg);
    }

    @NonNull
    private ImageView getForeground() {
      return foreground;
    }

    @NonNull
    private ImageView getImage() {
      return image;
    }

    @NonNull
    private View getView() {
      return view;
    }
  }
}
