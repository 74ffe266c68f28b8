/*
 * Shows the apps passed in its arguments as a vertical RecyclerView, leaving out those the running
 * device does not support. newInstance stores the apps in the arguments as a parcelable array.
 * onCreateView inflates the layout and keeps its binding. onViewCreated reads the apps back,
 * filters them by rank against the SDK level and hands the rest to the adapter, and onDestroyView
 * drops the binding. The binding is therefore set only between view creation and view destruction.
 */
package com.norlebex.moreapps;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.MoreAppsAdapter;
import unnamed.RecyclerLayoutBinding;

public final class MoreAppsFragment extends Fragment {

    public final static Companion companion = new Companion(null);

    public RecyclerLayoutBinding binding;

    public MoreAppsFragment() {
        super();
    }

    private List<MoreAppsEnum> getAppsToDisplay() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            MoreAppsEnum[] appsToDisplay;
            // Only levels above TIRAMISU use the typed overload; TIRAMISU and below read the
            // untyped array and check each entry by hand.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU)
                appsToDisplay = arguments.getParcelableArray("keyAppsToDisplay", MoreAppsEnum.class);
            else {
                Parcelable[] parcelables = arguments.getParcelableArray("keyAppsToDisplay");
                if (parcelables != null) {
                    // entries of another type are kept as null
                    List<MoreAppsEnum> apps = new ArrayList<>(parcelables.length);
                    for (Parcelable parcelable : parcelables)
                        apps.add(parcelable instanceof MoreAppsEnum ? (MoreAppsEnum) parcelable : null);
                    appsToDisplay = apps.toArray(new MoreAppsEnum[0]);
                } else
                    appsToDisplay = null;
            }

            // Both missing arguments and a missing key end in an empty list, never null.
            return appsToDisplay != null ? ArraysKt.toList(appsToDisplay) : CollectionsKt.emptyList();
        } else {
            return CollectionsKt.emptyList();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = RecyclerLayoutBinding.inflate(inflater, container, false);

        RelativeLayout root = this.binding.getRoot();

        return root;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the parent's teardown so the fragment holds no reference to the destroyed
        // view tree.
        this.binding = null;

        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerLayoutBinding binding = this.binding;
        if (binding != null) {
            RecyclerView recyclerView = binding.recyclerView;
            // Tells the RecyclerView that adapter changes do not alter its own size, so it can
            // skip relayout for them.
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false));

            List<MoreAppsEnum> supportedApps = new ArrayList<>();
            // An app is kept when the device's SDK level is at least its rank: rank 26 shows on
            // API 26 and above and is left out on API 24.
            for (MoreAppsEnum app : this.getAppsToDisplay())
                if (Build.VERSION.SDK_INT >= app.getRank())
                    supportedApps.add(app);

            recyclerView.setAdapter(new MoreAppsAdapter(supportedApps));
        }
    }

    public final static class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final MoreAppsFragment newInstance(final List<? extends MoreAppsEnum> appsToDisplay) {
            MoreAppsFragment fragment = new MoreAppsFragment();

            Bundle args = MoreAppsFragment.companion.createArguments(appsToDisplay);

            fragment.setArguments(args);
            return fragment;
        }

        public final Bundle createArguments(final List<? extends MoreAppsEnum> appsToDisplay) {
            Bundle args = new Bundle();
            args.putParcelableArray("keyAppsToDisplay", appsToDisplay.toArray(new MoreAppsEnum[0]));
            return args;
        }

        public Companion() {
        }
    }
}
