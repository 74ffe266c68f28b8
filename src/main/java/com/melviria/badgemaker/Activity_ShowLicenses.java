/*
 * Screen that shows the licenses layout with an up button that closes it; createIntent builds the
 * explicit intent that starts it.
 */
package com.melviria.badgemaker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class Activity_ShowLicenses extends AppCompatActivity
{
    public static Intent createIntent(Context context)
    {
        Intent intent = new Intent();
        intent.setClass(context, Activity_ShowLicenses.class);
        return intent;
    }

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_licenses);

        ActionBar actionBar = getSupportActionBar();
        // Relies on the theme providing an action bar; getSupportActionBar returns null otherwise.
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override protected void onResume()
    {
        super.onResume();

        // Reapplied on every resume so the title stays in place after returning to the screen.
        getSupportActionBar().setTitle(R.string.str_activity_licenses_title);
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
