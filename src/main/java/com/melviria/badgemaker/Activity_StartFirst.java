/*
 * Decides at launch whether to go straight to MainActivity or to pass through a separate unlocker
 * app's licence screen first. onCreate runs checkLicence, which looks up the unlocker package and
 * a stored trial start time. It then does one of three things: opens MainActivity, shows a
 * blocking upgrade dialog, or starts the unlocker's CheckLicence activity with a daysLeft extra.
 * The unlocker's reply arrives in onActivityResult, which may store a licence and then opens
 * MainActivity. openMainActivity finishes this activity every time it is called.
 */
package com.melviria.badgemaker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;

import androidx.annotation.Nullable;

import com.melviria.badgemaker.mainactivity.MainActivity;

import unnamed.ActivityUtils;
import unnamed.AppUtils;
import unnamed.PackageUtils;

public class Activity_StartFirst
extends Activity
{

    public static final String TAG = Activity_StartFirst.class.getSimpleName();

    /**
     * Set on the first call to openMainActivity, so MainActivity is started at most once even if
     * several paths reach it.
     */
    public boolean mainStarted = false;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.checkLicence();
        return;
    }

    public final void showUpgradeDialog()
    {
        final Context context = new ContextThemeWrapper(this, R.style.AppThemeDialog);
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(R.drawable.ic_key);
        builder.setTitle(R.string.str_startfirstactivity_title);
        builder.setMessage(R.string.str_startfirstactivity_message);
        // Not cancelable, so the user must pick one of the two buttons to leave the dialog.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.str_startfirstactivity_continue,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int id)
                    {
                        continueToMain(Activity_StartFirst.this);
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton(R.string.str_startfirstactivity_upgrade,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int id)
                    {
                        // The upgrade path goes to the store and finishes without opening
                        // MainActivity.
                        Activity_Main.openStore(Activity_StartFirst.this);
                        Activity_StartFirst.this.finish();
                        dialog.dismiss();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();

        return;
    }

    public static void continueToMain(final Activity_StartFirst context)
    {
        context.openMainActivity();
        return;
    }

    public final void checkLicence()
    {
        final Context appContext = this.getApplicationContext();

        final String unlockerPackageName = "com.melviria.badgemakerunlocker";

        boolean isUnlockerInstalled = AppUtils.isInstalled(appContext, unlockerPackageName);

        final Integer unlockerVersionCode = PackageUtils.getVersionCode(this, unlockerPackageName);

        // A null version code means the package was not found, and it overrides whatever
        // isInstalled returned. A version below 1 is treated as too old.
        if (null == unlockerVersionCode)
        {
            // Not installed.
            isUnlockerInstalled = false;
        }
        else if (unlockerVersionCode < 1)
        {
            // An older version is installed, need upgrade.
            this.showUpgradeDialog();

            // Returning here leaves the dialog as the only way forward; its buttons decide what
            // happens next.
            AppUtils.clearTrial(appContext);
            return;
        }

        // When no unlocker is found, the trial record is cleared and the app opens directly.
        if (!isUnlockerInstalled)
        {
            AppUtils.clearTrial(appContext);
            this.openMainActivity();

            return;
        }

        // Try to retrieve saved data
        final long licenceTime = AppUtils.getTrialStart(appContext);
        // Holds the value sent to the unlock screen. Every path that reaches the intent sets it,
        // with 0 meaning no trial time is left.
        int daysLeft;

        if (0L == licenceTime)
        {
            // No trial/licence found
            daysLeft = 0;
        }
        else
        {
            // Trial time started
            long trialTimePassed = System.currentTimeMillis() - licenceTime;

            // A start time later than now gives a negative elapsed time; the record is wiped and
            // counted as no time left.
            if (trialTimePassed < 0L)
            {
                // Invalid data: future date found.
                AppUtils.clearTrial(appContext);
                daysLeft = 0;
            }
            else if (trialTimePassed <= 2419200000L) // 28 days
            {
                // Trial time plus grace time not yet reached
                if (trialTimePassed <= 1209600000L) // 14 days
                {
                    // Up to 14 days elapsed, the unlock screen is skipped. Between 14 and 28 days
                    // it is shown with the days left in the second 14-day span, rounded up. For
                    // example, 15 days elapsed gives (1209600000 - 86400000) / 86400000 = 13, plus
                    // 1 = 14, and exactly 28 days gives 0 + 1 = 1.
                    this.openMainActivity();
                    return;
                }

                // Show 'days left' on unlock screen
                daysLeft = (int) ((1209600000L - (trialTimePassed - 1209600000L)) / 86400000L) + 1;
            }
            else
            {
                // Trial time expired
                AppUtils.clearTrial(appContext);
                // Past 28 days, the trial record is cleared and 0 days are sent.
                daysLeft = 0;
            }
        }

        // Open unlockscreen
        final Intent intent = new Intent();
        // Targets the unlocker's CheckLicence activity by explicit component name. If it cannot be
        // started, the ActivityNotFoundException is caught below.
        intent.setComponent(new ComponentName(unlockerPackageName, unlockerPackageName + ".CheckLicence"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("daysLeft", daysLeft);

        try
        {
            // The request code 21973 must match the check in onActivityResult, or the reply is not
            // examined and only MainActivity is opened.
            this.startActivityForResult(intent, 21973);

            ActivityUtils.overrideTransition(this, 0, 0);
            return;
        }
        catch(final ActivityNotFoundException e)
        {
            // On failure this activity only logs and stays open; MainActivity is not started from
            // here.
            Log.e(TAG, "ERROR: Unlocker app can't be started!", e);
            return;
        }
    }

    public final void openMainActivity()
    {
        if (!this.mainStarted)
        {
            this.mainStarted = true;

            final Intent intent = new Intent();
            intent.setClass(this, MainActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity in the task to the top and
            // removes the activities above it, instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            this.startActivity(intent);
        }

        // Finishes unconditionally, so a repeated call closes this screen without launching a
        // second MainActivity.
        this.finish();

        return;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK reply to this request that carries data is examined; any other result still
        // falls through to openMainActivity.
        if ((21973 == requestCode) && (Activity.RESULT_OK == resultCode) && (null != data))
        {
            // The returned string is compared against fixed values. One match stores the licence,
            // the other listed values store nothing, and an unknown value is handled the same way
            // as those.
            final String value = data.getExtras().getString("QQNbe_3RoK8YXRsB7OV4Jom4");

            if (value.equals("YaJCM_mqKl1CD0gOTZJMA4FB"))
            {
                AppUtils.saveLicence(this.getApplicationContext());
            }
            else if (
                        value.equals("Cn59t3lqDCwR_n178Lmn5dcM") ||
                        value.equals("t6gUTyRS6yaImslo5lPmo3aU") ||
                        value.equals("ohgC8CbtQd8LWpmMBtXAgCwA") ||
                        value.equals("urtEDG1AbKadf3uSHYJA4ndb") ||
                        value.equals("efpreS9vY5j6zbZF2tsWpqkE") ||
                        value.equals("REa4PxMwJ7bBFyyc6htHp_Og") ||
                        value.equals("kyQ_BhXPy2GOcO7I4CkAehTQ") ||
                        value.equals("2jeKgXa1vmpGd7NBLftOOKi0") ||
                        value.equals("ou6ssrFMeHozOXmAmUB56gH0")
                    )
            {  // Don't save anything here, only in YaJCM_mqKl1CD0gOTZJMA4FB.
            }
        }

        // Every result, whether a licence was stored or not, ends in MainActivity.
        this.openMainActivity();

        return;
    }

}
