/*
 * Builds the drawer rows in code, with no layouts. An entry with isItem set becomes a 48dp
 * TextView with a tinted 24dp icon, and any other entry becomes a 1dp line. Two view types keep
 * ListView from handing a divider's view to an item row, or the reverse. Only enabled items can be
 * tapped. setItemColor changes the icon tint in the list that was passed in, and the next getView
 * for that row shows the new tint.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melviria.badgemaker.navigationdrawer.NavigationDrawerItem;

import java.util.List;

/** Rows of the navigation drawer: an icon and a title per action, a thin line per divider. */
public final class NavigationDrawerAdapter extends BaseAdapter {
    private final Context context;
    private final List<NavigationDrawerItem> items;

    public NavigationDrawerAdapter(final Context context, final List<NavigationDrawerItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * The list is stored as passed, so this edit is visible to whoever owns it. The tint shows
     * only after the list view redraws the row, for example after notifyDataSetChanged.
     */
    public void setItemColor(final int position, final int color) {
        items.get(position).iconColor = color;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public NavigationDrawerItem getItem(final int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(final int position) {
        // Type 0 is an item row and type 1 a divider; these are the two types that
        // getViewTypeCount declares.
        return items.get(position).isItem ? 0 : 1;
    }

    @Override
    public boolean isEnabled(final int position) {
        final NavigationDrawerItem item = items.get(position);
        return item.isItem && item.enabled;
    }

    /**
     * The converted value is truncated toward zero, so a conversion that gives 2.75 px yields 2.
     */
    private int dp(final float value) {
        return (int) DisplayUtils.dpToPx(value, context);
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        final NavigationDrawerItem item = items.get(position);
        if (!item.isItem) {
            final View divider = (convertView != null) ? convertView : new View(context);
            divider.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(1)));
            // A divider takes the item's disabledColor as its line colour; an unset 0 falls back
            // to the fixed colour here.
            divider.setBackgroundColor(item.disabledColor != 0 ? item.disabledColor : 0x33000000);
            return divider;
        }
        // The view types already keep divider views away from this branch; the instanceof check
        // still guards the cast.
        final TextView row = (convertView instanceof TextView) ? (TextView) convertView : new TextView(context);
        row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(dp(16), 0, dp(16), 0);
        row.setCompoundDrawablePadding(dp(24));
        row.setText(item.titleRes);
        row.setTextColor(item.enabled ? item.textColor : item.disabledColor);
        // mutate gives this row its own drawable state, so the colour filter does not tint other
        // uses of the same resource. Explicit bounds are needed because setCompoundDrawables uses
        // bounds as they are set, unlike the intrinsic-bounds variant.
        final Drawable icon = ContextCompat.getDrawable(context, item.iconRes).mutate();
        icon.setBounds(0, 0, dp(24), dp(24));
        icon.setColorFilter(item.iconColor, PorterDuff.Mode.SRC_IN);
        row.setCompoundDrawables(icon, null, null, null);
        return row;
    }
}
