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

import com.melviria.badgemaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DrawerActionsTest
{
    private static Activity activity()
    {
        // Starting an activity that nothing handles throws, as on a device.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    // Lets the package manager resolve the intent, as an installed app would.
    private static void handle(final Activity activity, final String action, final String scheme)
    {
        final ComponentName handler = new ComponentName("org.example.handler", "org.example.handler.Main");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(handler);
        final IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(handler, filter);
    }

    @Test
    public void proScreenOkOpensTheUnlockersStorePageOrSaysThereIsNoStore()
    {
        final Activity activity = activity();
        AlertDialog dialog = ProScreen.show(activity);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.error_google_play_store_missing), ShadowToast.getTextOfLatestToast());

        handle(activity, Intent.ACTION_VIEW, "market");
        dialog = ProScreen.show(activity);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.str_unlockkey_address), store.getDataString());
    }

    @Test
    public void supportMailGoesToTheSupportAddress()
    {
        final Activity activity = activity();
        handle(activity, Intent.ACTION_SENDTO, "mailto");
        SupportScreen.show(activity);
        final Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + activity.getString(R.string.support_mail_address), mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith(activity.getString(R.string.app_name)));
    }

    @Test
    public void rateAppOpensThisAppsStorePage()
    {
        final Activity activity = activity();
        handle(activity, Intent.ACTION_VIEW, "market");
        AdsHelper.open(activity);
        assertEquals("market://details?id=com.melviria.badgemaker", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void errorReportIsLoggedWithTheActivityItCameFrom()
    {
        final Activity activity = activity();
        ShadowLog.clear();
        ErrorReporter.report();
        final ShadowLog.LogItem item = ShadowLog.getLogsForTag("ErrorReporter").get(0);
        assertEquals(Log.ERROR, item.type);
        assertTrue(item.msg.contains(activity.getClass().getSimpleName()));
    }
}
