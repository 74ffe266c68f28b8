/*
 * Checks how Activity_StartFirst routes the start according to a faked unlocker app. With no
 * unlocker it opens MainActivity, an old unlocker triggers an upgrade prompt, and a current one is
 * sent a licence check whose answer makes the app pro. The licence state lives in default shared
 * preferences under KEY_LICENCE_TIME, which the helpers write directly to date the last
 * confirmation some days back. waitFor and openMain are shared with other tests: they run the main
 * looper while the badge preview renders in the background, so callers get a main screen with its
 * preview ready.
 */
package com.melviria.badgemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.core.content.FileProvider;
import androidx.preference.PreferenceManager;

import com.melviria.badgemaker.mainactivity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import unnamed.AppUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest
{
    /**
     * The start screen's licence check targets this package.
     */
    private static final String UNLOCKER = "com.melviria.badgemakerunlocker";
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000.
     */
    private static final long DAY = 86400000L;

    private static void installUnlocker(final int versionCode)
    {
        final PackageInfo info = new PackageInfo();
        info.packageName = UNLOCKER;
        // A version code of 0 counts as old in the upgrade test, 1 as current in the licence test.
        info.setLongVersionCode(versionCode);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static void licenceConfirmedDaysAgo(final long days)
    {
        // Negative days date the confirmation in the future. The product stays in long arithmetic:
        // 29 days is 2,505,600,000 ms, more than an int holds.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putLong("KEY_LICENCE_TIME", System.currentTimeMillis() - days * DAY).commit();
    }

    // Runs the main thread while the badge renders in the background, up to ten seconds.
    public static void waitFor(final BooleanSupplier done)
    {
        for (int i = 0; (i < 500) && !done.getAsBoolean(); i++)
        {
            // Each round advances the main looper's clock by 20 ms and then sleeps 20 ms of real
            // time, so background work moves on and anything it posts to the main thread runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try
            {
                Thread.sleep(20);
            }
            catch (final InterruptedException e)
            {
                // Restores the interrupt flag and keeps waiting; the loop stays bounded.
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The main screen as the start opens it, once its badge preview is rendered. */
    public static MainActivity openMain()
    {
        return openMain(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    static MainActivity openMain(final Intent intent)
    {
        // Every test has its own data folder, but FileProvider keeps the folders of the first.
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        final ImageView preview = main.findViewById(R.id.badge_preview);
        // The preview gets a drawable only once the background render is posted back, which
        // waitFor lets happen.
        waitFor(() -> preview.getDrawable() != null);
        return main;
    }

    @Test
    public void withoutUnlockerTheAppOpensTheMainScreenWithDrawerAndBadge()
    {
        final Activity start = Robolectric.buildActivity(Activity_StartFirst.class).setup().get();
        final Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The start screen hands over to MainActivity and finishes itself.
        assertTrue(start.isFinishing());

        final MainActivity main = openMain(next);
        final ListView drawer = main.findViewById(R.id.left_drawer);
        // Thirteen drawer entries for a free user; the pro user below sees eleven.
        assertEquals(13, drawer.getAdapter().getCount());
        final ImageView preview = main.findViewById(R.id.badge_preview);
        // The preview holds the full 720-pixel-wide card.
        assertEquals(720, ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth());
        assertNotNull(main.getSupportActionBar());
    }

    @Test
    public void anOldUnlockerAsksForAnUpgrade()
    {
        installUnlocker(0);
        // A confirmation only one day old is still dropped: with an old unlocker the stored time
        // reads back as 0.
        licenceConfirmedDaysAgo(1);
        final Activity start = Robolectric.buildActivity(Activity_StartFirst.class).setup().get();
        assertEquals(0L, AppUtils.getTrialStart(start));
        final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(start.getString(R.string.str_startfirstactivity_title), shadowOf(dialog).getTitle().toString());
        // Nothing starts until the dialog is answered; its positive button then opens
        // MainActivity.
        assertNull(shadowOf(start).getNextStartedActivity());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theUnlockerConfirmsTheLicenceAndTheTrialRunsOut()
    {
        installUnlocker(1);
        final Context context = RuntimeEnvironment.getApplication();

        // No licence yet: the unlocker checks it; its answer makes the app pro.
        Activity start = Robolectric.buildActivity(Activity_StartFirst.class).setup().get();
        Intent check = shadowOf(start).getNextStartedActivity();
        assertEquals(new ComponentName(UNLOCKER, UNLOCKER + ".CheckLicence"), check.getComponent());
        // With no licence stored, the check is sent with 0 days left.
        assertEquals(0, check.getIntExtra("daysLeft", -1));
        assertFalse(AppUtils.isPro(context));
        // Only this extra with this value makes the app pro; the same key with another value,
        // further down, saves nothing.
        shadowOf(start).receiveResult(check, Activity.RESULT_OK,
            new Intent().putExtra("QQNbe_3RoK8YXRsB7OV4Jom4", "YaJCM_mqKl1CD0gOTZJMA4FB"));
        assertTrue(AppUtils.isPro(context));
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());

        // Within 14 days the main screen opens at once, pro, without the buy entry.
        licenceConfirmedDaysAgo(3);
        start = Robolectric.buildActivity(Activity_StartFirst.class).setup().get();
        final Intent main = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(11, ((ListView) openMain(main).findViewById(R.id.left_drawer)).getAdapter().getCount());

        // In the grace time the unlocker shows the days left; any other answer saves nothing.
        licenceConfirmedDaysAgo(20);
        start = Robolectric.buildActivity(Activity_StartFirst.class).setup().get();
        check = shadowOf(start).getNextStartedActivity();
        // A confirmation 20 days old reports 8 days left to the unlocker.
        assertEquals(8, check.getIntExtra("daysLeft", -1));
        shadowOf(start).receiveResult(check, Activity.RESULT_OK, new Intent().putExtra("QQNbe_3RoK8YXRsB7OV4Jom4", "other"));
        // The stored time is still the one from 20 days back, so the other answer did not renew
        // it.
        assertTrue(AppUtils.getTrialStart(context) < System.currentTimeMillis() - 19 * DAY);

        // Expired, or dated in the future: the licence is cleared and the app is free.
        for (final long days : new long[] {29, -2})
        {
            licenceConfirmedDaysAgo(days);
            start = Robolectric.buildActivity(Activity_StartFirst.class).setup().get();
            assertEquals(0, shadowOf(start).getNextStartedActivity().getIntExtra("daysLeft", -1));
            assertEquals(0L, AppUtils.getTrialStart(context));
            assertFalse(AppUtils.isPro(context));
        }
    }
}
