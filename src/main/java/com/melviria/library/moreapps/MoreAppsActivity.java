package com.melviria.library.moreapps;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import com.melviria.library.moreapps.LibraryResources.LayoutIds;
import com.melviria.library.moreapps.LibraryResources.StringIds;
import com.melviria.library.moreapps.LibraryResources.ViewIds;

/**
 * Lists apps in a fragment; the ids to show come from the intent, or the default list when none
 * are given.
 */
public class MoreAppsActivity extends ActionBarActivity
{
    /**
     * Landscape is always enabled here, and the array may be null or empty to mean the defaults.
     */
    public static Intent createIntent(Context context, int[] appsToDisplay)
    {
        Intent intent = new Intent();

        Bundle bundle = new Bundle();
        bundle.putBoolean("keyEnableLandscape", true);
        bundle.putIntArray("keyAppsToDisplay", appsToDisplay);
        intent.putExtras(bundle);

        return intent.setClass(context, MoreAppsActivity.class);
    }

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();

        // Missing extras or a missing flag both count as enabled, letting the sensor decide the
        // orientation.
        if ((extras == null) || extras.getBoolean("keyEnableLandscape", true))
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }

        setContentView(LayoutIds.activity_moreapps);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayUseLogoEnabled(false);

        int[] defaultApps = MoreAppsDefaults.apps;
        int[] appsToDisplay = null;

        // Fall back to the default list when no apps were passed in
        if ((extras == null) || ((appsToDisplay = extras.getIntArray("keyAppsToDisplay")) == null) || (appsToDisplay.length <= 0))
        {
            appsToDisplay = defaultApps;
        }

        FragmentManager fm = getSupportFragmentManager();
        MoreAppsFragment fragment = MoreAppsFragment.newInstance(appsToDisplay);
        fm.beginTransaction().add(ViewIds.content_frame, fragment).commit();
    }

    @Override protected void onResume()
    {
        super.onResume();

        getSupportActionBar().setTitle(StringIds.dialog_moreapps_title);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
