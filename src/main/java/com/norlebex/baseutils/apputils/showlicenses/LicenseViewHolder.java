/*
 * A view holder for a license row that opens and closes: a header with the title and a toggle
 * icon, and a license text that starts hidden. bind fills both texts from the LicenseInfo at the
 * given position, hides the text and puts a throttled click listener on the header. Each click
 * switches the text between VISIBLE and GONE, and updateToggleIcon then sets the collapse or
 * expand icon to match. A row whose data is not a LicenseInfo is left unchanged.
 */
package com.norlebex.baseutils.apputils.showlicenses;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import kotlin.collections.CollectionsKt;
import com.melviria.badgemaker.R;

import unnamed.ListItem;
import kotlin.Unit;
import unnamed.ViewClicks;
import unnamed.ViewHolderBase;

public final class LicenseViewHolder extends ViewHolderBase {
    public static final LicenseViewHolderFactory companion = new LicenseViewHolderFactory();
    public final AppCompatTextView titleView;
    public final AppCompatTextView licenseTextView;
    public final View headerView;
    public final AppCompatImageView toggleIcon;

    public LicenseViewHolder(View itemView) {
        super(itemView);
        // The item_license layout must give these ids as the cast types, or the constructor
        // throws.
        titleView = (AppCompatTextView) itemView.findViewById(R.id.title);
        licenseTextView = (AppCompatTextView) itemView.findViewById(R.id.license_text);
        headerView = itemView.findViewById(R.id.header);
        toggleIcon = (AppCompatImageView) itemView.findViewById(R.id.toggle_icon);
    }

    /**
     * Shows or hides the license text.
     */
    public static final Unit onHeaderClicked(LicenseViewHolder holder, View view) {
        View licenseText = holder.licenseTextView;
        // Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE on the click.
        licenseText.setVisibility(licenseText.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        // The icon is updated after the switch, so it shows the new state.
        updateToggleIcon(holder);
        return Unit.INSTANCE;
    }

    /**
     * Sets the icon matching the visibility of the license text and returns its resource.
     */
    public static final int updateToggleIcon(LicenseViewHolder holder) {
        int expanded;
        // Only VISIBLE counts as open. GONE and INVISIBLE both give the expand icon.
        if (holder.licenseTextView.getVisibility() == View.VISIBLE) {
            expanded = 1;
        } else {
            expanded = 0;
        }
        int icon;
        if (expanded == 1) {
            icon = R.drawable.ic_collapse;
        } else {
            if (expanded != 0) {
                throw new NoWhenBranchMatchedException();
            }
            icon = R.drawable.ic_expand;
        }
        holder.toggleIcon.setImageResource(icon);
        // Neither shown caller uses the returned resource.
        return icon;
    }

    public void bind(int position, List<ListItem> dataList) {
        ListItem item = CollectionsKt.getOrNull(dataList, position);
        LicenseInfo info = null;
        Object data;
        if (item != null) {
            data = item.getData();
        } else {
            data = null;
        }
        if (data instanceof LicenseInfo) {
            info = (LicenseInfo) data;
        }
        if (info != null) {
            titleView.setText(info.getTitleRes());
            licenseTextView.setText(info.getLicenseTextRes());
            // Every bind hides the text again, so a recycled row that was open comes back closed,
            // and an open row closes once it is bound again.
            licenseTextView.setVisibility(View.GONE);
            updateToggleIcon(this);
            LicenseViewHolder holder = this;
            // This passes 250 ms as the throttle interval, while ButtonViewHolder uses the
            // default.
            ViewClicks.setThrottledClickListener(headerView, 250L, view -> onHeaderClicked(holder, view));
        }
    }

    public static final class LicenseViewHolderFactory {

        public LicenseViewHolderFactory() {
        }

        public final View inflate(ViewGroup parent) {
            // attachToRoot is false because RecyclerView adds the row to the parent itself.
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_license, parent, false);
        }
    }
}
