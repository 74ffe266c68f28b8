/*
 * Robolectric tests that trigger main-screen menu actions by id, or tap a drawer row, and check
 * what each one starts, toasts or logs. Each test opens the main screen through activity(), which
 * first makes starts with no matching activity throw. Where a start should succeed, the test then
 * registers a handler with handle(). Started intents are read back from the shadow activity's
 * record of starts, because Robolectric records them and launches nothing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.util.Log;
import android.widget.ListView;

import com.melviria.badgemaker.R;
import com.melviria.badgemaker.StartTest;
import com.melviria.badgemaker.mainactivity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawerActionsTest
{
    private static MainActivity activity()
    {
        // Starting an activity that nothing handles throws, as on a device.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        return StartTest.openMain();
    }

    // Lets the package manager resolve the intent, as an installed app would.
    private static void handle(final Activity activity, final String action, final String scheme)
    {
        // The component exists only in the shadow package manager, so no real app needs to stand
        // behind this name.
        final ComponentName handler = new ComponentName("org.example.handler", "org.example.handler.Main");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(handler);
        final IntentFilter filter = new IntentFilter(action);
        // An implicit activity start adds CATEGORY_DEFAULT to the intent, so a filter without that
        // category would not match and the start would still fail.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(handler, filter);
    }

    @Test
    public void proScreenOkOpensTheUnlockersStorePageOrSaysThereIsNoStore()
    {
        final MainActivity activity = activity();
        // With no market handler registered, pressing OK is expected to start nothing and to show
        // the missing-store toast instead of letting the start throw.
        assertTrue(activity.handleMenuAction(1));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted to the main looper, so the start or toast has happened
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.error_google_play_store_missing), ShadowToast.getTextOfLatestToast());

        handle(activity, Intent.ACTION_VIEW, "market");
        activity.handleMenuAction(1);
        // The second call shows a new dialog, so the latest one is fetched again.
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.str_unlockkey_address), store.getDataString());
    }

    @Test
    public void supportMailGoesToTheSupportAddress()
    {
        final MainActivity activity = activity();
        handle(activity, Intent.ACTION_SENDTO, "mailto");
        // The drawer's feedback row, as a user taps it.
        final ListView drawer = activity.findViewById(R.id.left_drawer);
        // getView builds the row for position 6, and passing 6 as both position and id makes the
        // list call its item-click listener as a tap on that row would.
        drawer.performItemClick(drawer.getAdapter().getView(6, null, drawer), 6, 6);
        final Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + activity.getString(R.string.support_mail_address), mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith(activity.getString(R.string.app_name)));
    }

    @Test
    public void rateAppOpensThisAppsStorePage()
    {
        final MainActivity activity = activity();
        handle(activity, Intent.ACTION_VIEW, "market");
        assertTrue(activity.handleMenuAction(11));
        // The expected link carries the app's package id after details?id=.
        assertEquals("market://details?id=com.melviria.badgemaker", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void errorReportIsLoggedWithTheActivityItCameFrom()
    {
        final MainActivity activity = activity();
        // Clears the entries logged while the screen opened, so index 0 is the entry from action
        // 5.
        ShadowLog.clear();
        assertTrue(activity.handleMenuAction(5));
        final ShadowLog.LogItem item = ShadowLog.getLogsForTag("ErrorReporter").get(0);
        assertEquals(Log.ERROR, item.type);
        assertTrue(item.msg.contains(activity.getClass().getSimpleName()));
    }
}
