/*
 * Settings screen that hosts a SettingsFragment in content_frame and closes itself from the up
 * button; createIntent builds the explicit intent that starts it.
 */
package com.melviria.badgemaker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import unnamed.SettingsFragment;

public class Activity_Settings extends AppCompatActivity
{
    public static Intent createIntent(Context context)
    {
        Intent intent = new Intent();
        intent.setClass(context, Activity_Settings.class);
        return intent;
    }

    /**
     * Holds either the fragment added on first creation or the one the fragment manager restored.
     */
    private SettingsFragment mCoreFragment = null;

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferences);

        // Relies on the theme providing an action bar; getSupportActionBar returns null otherwise.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayUseLogoEnabled(false);

        FragmentManager fm = getSupportFragmentManager();

        // Adding only on first creation avoids a duplicate fragment after recreation, when the
        // manager has already restored it.
        if (savedInstanceState == null)
        {
            mCoreFragment = new SettingsFragment();
            fm.beginTransaction().add(R.id.content_frame, mCoreFragment, "FRAGMENT_SETTINGS_TAG").commit();
        }
        else
        {
            // The lookup finds the restored fragment only because this tag matches the one used
            // when adding it.
            mCoreFragment = (SettingsFragment) fm.findFragmentByTag("FRAGMENT_SETTINGS_TAG");
        }
    }

    @Override protected void onResume()
    {
        super.onResume();

        // Set on every resume, so the title is in place whenever the screen returns to the
        // foreground.
        getSupportActionBar().setTitle(R.string.str_activity_preferences_title);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                // Finishing returns to whatever screen started this one instead of navigating to a
                // declared parent.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }
}
