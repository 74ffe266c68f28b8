/*
 * Screen that lists apps in a MoreAppsFragment, chosen by integer ids from the launch intent or
 * else from MoreAppsDefaults.apps. createIntent packs the ids and a landscape flag into the
 * extras; onCreate reads both, sets the orientation, maps each id to a MoreAppsEnum constant and
 * adds the fragment on first creation. The up button finishes the activity.
 */
package com.melviria.library.moreapps;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.melviria.badgemaker.R;
import com.norlebex.moreapps.MoreAppsEnum;
import com.norlebex.moreapps.MoreAppsFragment;

import java.util.ArrayList;
import java.util.List;

public class MoreAppsActivity extends AppCompatActivity
{
    public static Intent createIntent(Context context, int[] appsToDisplay)
    {
        Intent intent = new Intent();

        Bundle bundle = new Bundle();
        // createIntent always enables landscape; onCreate still honors the flag if another caller
        // sets it false.
        bundle.putBoolean("keyEnableLandscape", true);
        bundle.putIntArray("keyAppsToDisplay", appsToDisplay);
        intent.putExtras(bundle);

        return intent.setClass(context, MoreAppsActivity.class);
    }

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();

        // A missing bundle or missing key also counts as true, so sensor-driven rotation is
        // requested unless the flag is explicitly false.
        if ((extras == null) || extras.getBoolean("keyEnableLandscape", true))
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }

        setContentView(R.layout.activity_more_apps);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayUseLogoEnabled(false);

        int[] defaultApps = MoreAppsDefaults.apps;
        // The condition below assigns appsToDisplay as it tests it; short-circuiting keeps a null
        // bundle from being read, and an empty array also falls back.
        int[] appsToDisplay = null;

        // Fall back to the default list when no apps were passed in
        if ((extras == null) || ((appsToDisplay = extras.getIntArray("keyAppsToDisplay")) == null) || (appsToDisplay.length <= 0))
        {
            appsToDisplay = defaultApps;
        }

        FragmentManager fm = getSupportFragmentManager();
        // An app's id is its MoreAppsEnum's ordinal.
        List<MoreAppsEnum> apps = new ArrayList<>();
        for (int id : appsToDisplay)
        {
            // An id outside 0 to values().length - 1 throws ArrayIndexOutOfBoundsException here;
            // e.g. id 2 selects the third constant.
            apps.add(MoreAppsEnum.values()[id]);
        }
        // Built on every creation, though after recreation this instance is never added and is
        // discarded.
        MoreAppsFragment fragment = MoreAppsFragment.companion.newInstance(apps);
        // Only the first creation adds the fragment; after recreation the fragment manager has
        // restored it.
        if (savedInstanceState == null)
        {
            // Added without a tag, so this activity does not look the fragment up afterward.
            fm.beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }

    @Override protected void onResume()
    {
        super.onResume();

        // Reapplied on every resume so the title stays in place after returning to the screen.
        getSupportActionBar().setTitle(R.string.title);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                // Finishing returns to the screen that opened this one.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
