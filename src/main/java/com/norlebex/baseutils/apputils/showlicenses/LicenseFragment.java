/*
 * Shows licenses in a RecyclerView, taken from the fragment's arguments, with an optional button
 * row at the end. The companion's newInstance builds the arguments Bundle from a LicenseInfo list
 * and an optional ButtonInfo. onViewCreated reads that bundle back, turns each license into an
 * item of view type 0 and the button into a final item of view type 1, then gives them to
 * LicenseAdapter. The adapter creates a LicenseViewHolder for type 0 and a ButtonViewHolder for
 * type 1, and throws for any other type.
 */
package com.norlebex.baseutils.apputils.showlicenses;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import com.melviria.badgemaker.R;

import unnamed.ListItem;

/**
 * Fragment showing the licences in a list.
 */
public final class LicenseFragment extends Fragment {
    public static final LicenseFragmentCompanion Companion = new LicenseFragmentCompanion();
    /**
     * This stays null when the layout has no R.id.recycler_view, and then no adapter is attached.
     */
    public RecyclerView recyclerView;
    public LicenseAdapter adapter;
    public RecyclerView.LayoutManager layoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_licenses, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recycler = (RecyclerView) view.findViewById(R.id.recycler_view);
        if (recycler != null) {
            // The assignment stores the LinearLayoutManager in the field and also passes it to the
            // recycler.
            recycler.setLayoutManager(layoutManager = new LinearLayoutManager(getContext()));
            recycler.setItemAnimator(new DefaultItemAnimator());
        }
        this.recyclerView = recycler;
        // View type 0 shows a license, view type 1 the optional button
        ArrayList<ListItem> items = new ArrayList<>();
        // fromBundle returns an empty list, never null, when the arguments are missing. For
        // example, two licenses and a button give items of types 0, 0 and 1, in that order.
        for (LicenseInfo info : LicenseInfo.Companion.fromBundle(getArguments())) {
            items.add(new ListItem(info, 0));
        }
        ButtonInfo buttonInfo = ButtonInfo.Companion.fromBundle(getArguments());
        if (buttonInfo != null) {
            items.add(new ListItem(buttonInfo, 1));
        }
        // The adapter is built even when there is no recycler, so the field is always set after
        // onViewCreated.
        LicenseAdapter licenseAdapter = adapter = new LicenseAdapter(items);
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.setAdapter(licenseAdapter);
        }
    }

    public static final class LicenseFragmentCompanion {

        public LicenseFragmentCompanion() {
        }

        /**
         * This returns a Bundle, not a fragment, so the caller must set it as the fragment's
         * arguments before the view is created.
         */
        public final Bundle newInstance(List<LicenseInfo> licenseInfos, ButtonInfo buttonInfo) {
            Bundle bundle = new Bundle();
            // When buttonInfo is null the button key is never written, so fromBundle later returns
            // null and no button row appears.
            if (buttonInfo != null) {
                buttonInfo.addToBundle(bundle);
            }
            LicenseInfo.Companion.addToBundle(bundle, licenseInfos);
            return bundle;
        }
    }

    public static final class LicenseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<ListItem> items;

        /**
         * The list is copied, so later changes to the caller's list do not reach the adapter.
         */
        public LicenseAdapter(List<ListItem> dataList) {
            super();
            ArrayList<ListItem> list = new ArrayList<>();
            list.addAll(dataList);
            items = list;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The view types returned here must match the cases in onCreateViewHolder and
            // onBindViewHolder, or the casts in onBindViewHolder fail.
            return items.get(position).getViewType();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int viewType = items.get(position).getViewType();
            if (viewType != 0) {
                if (viewType != 1) {
                    // Only view types 0 and 1 are built in onViewCreated, so any other type stops
                    // binding with this exception.
                    throw new RuntimeException("Unknown viewType!");
                }
                ((ButtonViewHolder) holder).bind(position, items);
                return;
            }
            ((LicenseViewHolder) holder).bind(position, items);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType != 0) {
                if (viewType != 1) {
                    throw new RuntimeException("Unknown viewType!");
                }
                return new ButtonViewHolder(ButtonViewHolder.companion.inflate(parent));
            }
            return new LicenseViewHolder(LicenseViewHolder.companion.inflate(parent));
        }
    }
}
