/*
 * Shows a dialog-sized grid of badge designs in two colour variants each and returns the one the
 * user taps. Each grid position packs a design and a colour, and both the adapter and the click
 * handler decode it as position / 2 and position % 2, so the two must stay in step. On a tap the
 * decoded pair goes back under "keyDesignNr" and "keyColorNr" with RESULT_OK, while back returns
 * RESULT_CANCELED. Designs marked limited show a buy-pro key while pro is not unlocked, and
 * tapping that key opens the unlock dialog through Activity_Main.showUnlockDialog.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import unnamed.BadgeCatalog;
import unnamed.DisplayUtils;
import unnamed.AppUtils;

public class Activity_DesignSelector extends Activity {
  public GridView gridView;
  public DesignAdapter adapter;

  private void handleItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    Intent intent = new Intent();
    // Worked example: position 5 gives design 2 and colour 1, which is badgeGrid[2][1], the same
    // entry the adapter drew at that position.
    intent.putExtra("keyDesignNr", position / 2);
    intent.putExtra("keyColorNr", position % 2);
    setResult(Activity.RESULT_OK, intent);
    finish();
  }

  @Override
  public void onBackPressed() {
    setResult(RESULT_CANCELED, new Intent());
    super.onBackPressed();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_design_selector);
    final TextView titleText = findViewById(R.id.title_text);

    titleText.setText(R.string.dialog_title_design_selector);

    // The window takes, per axis, the smaller of 95% of the screen and 378 x 672 dp, so it stays
    // inside a small screen but compact on a large one.
    Window window = getWindow();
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

    gridView = findViewById(R.id.bgselector_gridview);
    // The adapter gets onBuyProClick as the listener for every buy-pro key it shows, so tapping a
    // key opens the unlock dialog.
    adapter = new DesignAdapter(this, this::onBuyProClick);
    gridView.setAdapter(adapter);

    gridView.setOnItemClickListener(this::handleItemClick);
  }

  private void onBuyProClick(View view) {
    Activity_Main.showUnlockDialog(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  public static class DesignAdapter extends BaseAdapter {
    @NonNull
    public final LayoutInflater inflater;

    @NonNull
    public final View.OnClickListener clickListener;

    @NonNull
    public final BitmapDrawable placeholder;

    /**
     * This is read once in the constructor, so a pro unlock made while the grid is showing leaves
     * the keys visible until a new adapter is created.
     */
    public final boolean proUnlocked;

    public DesignAdapter(@NonNull Context context, @NonNull View.OnClickListener clickListener) {
      super();
      this.clickListener = clickListener;

      Bitmap placeholderBM = Bitmap.createBitmap(180, 240, Bitmap.Config.ARGB_8888);
      placeholderBM.eraseColor(0xffa0a0a0);
      placeholder = new BitmapDrawable(context.getResources(), placeholderBM);

      inflater = LayoutInflater.from(context);
      this.proUnlocked = AppUtils.isPro(context.getApplicationContext());
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
      DesignCellHolder holder;
      if (convertView == null) {
        convertView = inflater.inflate(R.layout.gridcell_design_selector, parent, false);
        holder = new DesignCellHolder(convertView);
        convertView.setTag(holder);
      } else {
        holder = (DesignCellHolder) convertView.getTag();
      }

      // Position p shows colour p % 2 of design p / 2, so each consecutive pair of cells holds the
      // two colours of one design.
      final int colorNr = position % 2;
      final int designNr = position / 2;

      BadgeCatalog.Badge designInfo = BadgeCatalog.badgeGrid[designNr][colorNr];
      // Both branches set visibility because cells are recycled: a cell that showed a key for a
      // limited design must hide it when reused for one that is not locked.
      if (designInfo.limited && !proUnlocked) {
        holder.getBuyProKey().setVisibility(View.VISIBLE);
        holder.getBuyProKey().setOnClickListener(clickListener);
      } else {
        holder.getBuyProKey().setVisibility(View.GONE);
      }

      Glide.with(holder.getRoot()).load(designInfo.imageRes)
        .apply(new RequestOptions().placeholder(placeholder))
        .into(holder.getImage());

      return convertView;
    }

    @Override
    public int getCount() {
      // There are two cells per design, so every row of badgeGrid must have at least two entries;
      // for example, 12 designs give 24 cells.
      return BadgeCatalog.badgeGrid.length * 2;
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

  /**
   * Caches a cell's root, its image view and its buy-pro key, looked up once at inflation and
   * carried in the cell's tag.
   */
  public static class DesignCellHolder {
    @NonNull
    public final View root;

    @NonNull
    public final ImageView image;
    @NonNull
    public final View buyProKey;

    public DesignCellHolder(@NonNull View root) {
      super();
      this.root = root;
      image = root.findViewById(R.id.design_selector_image);
      buyProKey = root.findViewById(R.id.design_selector_buyprokey);
    }

    @NonNull
    private ImageView getImage() {
      return image;
    }

    @NonNull
    private View getBuyProKey() {
      return buyProKey;
    }

    @NonNull
    private View getRoot() {
      return root;
    }
  }
}
