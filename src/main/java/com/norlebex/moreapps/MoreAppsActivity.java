/*
 * Hosts a list of other apps in a fragment, on a screen whose rotation and app list come from
 * intent extras. Companion.createIntent writes a landscape flag and the apps as a parcelable
 * array. onCreate reads both back, locks the screen to portrait when landscape is off, installs
 * the binding's toolbar as the action bar and puts a MoreAppsFragment built from the apps into the
 * fragment container. The Up button finishes the activity, and the title is set again on every
 * resume.
 */
package com.norlebex.moreapps;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import java.util.Collection;
import java.util.List;

import com.norlebex.baseutils.classes.activity.systembarsactivity.SystemBarsActivity;

import unnamed.ActivityMoreAppsBinding;
import com.melviria.badgemaker.R;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.IntentExtras;

public final class MoreAppsActivity extends SystemBarsActivity {
    public static final MoreAppsActivity.Companion companion = new MoreAppsActivity.Companion(null);

    public ActivityMoreAppsBinding binding;

    public final boolean isLandscapeEnabled() {
        // Defaults to true, so an intent without the extra lets the sensor rotate the screen.
        return getIntent().getBooleanExtra("keyEnableLandscape", true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(isLandscapeEnabled() ? ActivityInfo.SCREEN_ORIENTATION_SENSOR : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        binding = ActivityMoreAppsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Stops with an explicit message when the theme already provides an action bar, before the
        // toolbar is installed in its place.
        if (getSupportActionBar() != null)
            throw new IllegalStateException("Please use a Theme without included ActionBar!");

        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayUseLogoEnabled(false);
        }

        // Runs on every creation, recreation included, so a fragment restored into the container
        // is replaced by a fresh one built from the intent.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, MoreAppsFragment.companion.newInstance(getAppsToDisplay()))
                .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setTitle(R.string.title);
    }

    public final List<MoreAppsEnum> getAppsToDisplay() {
        Collection<MoreAppsEnum> apps = IntentExtras.getParcelableArrayExtraCompat(getIntent(), "keyAppsToDisplay", MoreAppsEnum.class);
        // A missing extra gives null and then an empty list.
        MoreAppsEnum[] result = apps != null ? apps.toArray(new MoreAppsEnum[0]) : null;

        return result != null ? ArraysKt.toList(result) : CollectionsKt.emptyList();
    }

    public final static class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Intent createIntent(final Context ctx, boolean enableLandscape, final List<? extends MoreAppsEnum> appsToDisplay) {
            Intent moreAppsIntent = new Intent();

            Bundle args = new Bundle();
            args.putBoolean("keyEnableLandscape", enableLandscape);
            // Uses the same key that getAppsToDisplay reads; the list must not be null because
            // toArray is called on it.
            args.putParcelableArray("keyAppsToDisplay", appsToDisplay.toArray(new MoreAppsEnum[0]));
            moreAppsIntent.putExtras(args);

            moreAppsIntent.setClass(ctx, MoreAppsActivity.class);

            return moreAppsIntent;
        }

        public Companion() {
        }
    }
}
