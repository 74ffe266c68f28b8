/*
 * Robolectric tests of the privacy settings screen and the main screen's ad banner, driven by the
 * consent state that ConsentInformation.setState stores in default shared preferences.
 * openPrivacySettings() reaches the screen through the main screen's action 9 and hosts the
 * started intent in ShowFragmentActivity, where fragment() finds the settings by tag. setState and
 * AppUtils.saveLicence set the inputs, and networkOn() gives the active network the internet
 * capability. Each test then checks preference visibility, started intents, toasts or the child
 * count of the adCradle frame.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.ump.UserMessagingPlatform;
import com.melviria.badgemaker.R;
import com.melviria.badgemaker.StartTest;
import com.melviria.badgemaker.mainactivity.MainActivity;
import com.norlebex.baseutils.classes.activity.ShowFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import kotlinx.coroutines.flow.StateFlowKt;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrivacyAndBannerTest
{
    private static ShowFragmentActivity openPrivacySettings()
    {
        // Set before the main screen opens, so any start with no matching activity throws.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        final MainActivity main = StartTest.openMain();
        main.handleMenuAction(9);
        final Intent intent = shadowOf(main).getNextStartedActivity();
        final ShowFragmentActivity activity = Robolectric.buildActivity(ShowFragmentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static PrivacySettingsFragment fragment(final ShowFragmentActivity activity)
    {
        // Gives null if no fragment has that tag; a fragment of another type fails the cast.
        return (PrivacySettingsFragment) activity.getSupportFragmentManager().findFragmentByTag("Fragment_PrivacySettings");
    }

    @Test
    public void privacyPolicyOpensInABrowserOrSaysThereIsNone()
    {
        final ShowFragmentActivity activity = openPrivacySettings();
        fragment(activity).findPreference("key_show_privacy_policy").performClick();
        // With no browser registered, the policy link is expected to start nothing and to toast
        // the missing-browser message.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.error_browser_missing), ShadowToast.getTextOfLatestToast());

        final ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        final IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Only https is registered, so the policy URL must use that scheme for the second tap to
        // resolve.
        filter.addDataScheme("https");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, filter);
        fragment(activity).findPreference("key_show_privacy_policy").performClick();
        final Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(activity.getString(R.string.privacy_policy_url), view.getDataString());
    }

    @Test
    public void withdrawConsentShowsOnlyWhenRequiredConsentedAndNotPro()
    {
        final Context context = RuntimeEnvironment.getApplication();
        ShowFragmentActivity activity = openPrivacySettings();
        // Nothing is stored yet, so ConsentInformation reports privacy options as not required and
        // consent as false, and the item is expected to be hidden.
        assertFalse(fragment(activity).findPreference("key_withdraw_consent").isVisible());

        // Stores both canRequestAds and privacyOptionsRequired as true, and a freshly opened
        // screen then shows the item.
        UserMessagingPlatform.getConsentInformation(context).setState(true, true);
        activity = openPrivacySettings();
        assertTrue(fragment(activity).findPreference("key_withdraw_consent").isVisible());

        // The form withdraws the consent; the item goes away when the screen comes back.
        fragment(activity).findPreference("key_withdraw_consent").performClick();
        final AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button is the one expected to withdraw consent, which leaves canRequestAds
        // false.
        form.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UserMessagingPlatform.getConsentInformation(context).canRequestAds());
        // The item's visibility is expected to be recomputed in onResume, which is called directly
        // here without rebuilding the screen.
        fragment(activity).onResume();
        assertFalse(fragment(activity).findPreference("key_withdraw_consent").isVisible());

        UserMessagingPlatform.getConsentInformation(context).setState(true, true);
        // Consent and required options are both true again, but the saved licence is expected to
        // keep the item hidden.
        AppUtils.saveLicence(context);
        activity = openPrivacySettings();
        assertFalse(fragment(activity).findPreference("key_withdraw_consent").isVisible());
    }

    private static void networkOn()
    {
        final ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        final NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
    }

    @Test
    public void aNewUserIsAskedOnceAndTheBannerShowsWhenTheyConsent()
    {
        networkOn();
        // No consent answer is stored, so setting up the main screen is expected to show the
        // consent form at once, with no banner yet.
        final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
        final FrameLayout cradle = controller.get().findViewById(R.id.adCradle);
        assertEquals(0, cradle.getChildCount());
        // The screen comes back while the form is open: it is not shown twice.
        controller.pause().resume();
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work queued by the answer, so the banner has been added before the count is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, cradle.getChildCount());
        assertEquals(View.VISIBLE, cradle.getVisibility());

        // The answer is kept: no form on the next start, and the consent can be withdrawn.
        final ShowFragmentActivity privacy = openPrivacySettings();
        // openPrivacySettings opens the main screen again, and the latest dialog is still the
        // first form, so no new one was shown.
        assertSame(form, ShadowDialog.getLatestDialog());
        assertTrue(fragment(privacy).findPreference("key_withdraw_consent").isVisible());
    }

    @Test
    public void mainScreenShowsTheBannerToAFreeUserWithConsentAndANetwork()
    {
        final Context context = RuntimeEnvironment.getApplication();
        networkOn();

        FrameLayout cradle = StartTest.openMain().findViewById(R.id.adCradle);
        assertEquals(0, cradle.getChildCount());

        // Consent is given and privacy options are not required; the first open above had no
        // stored answer and got no banner.
        UserMessagingPlatform.getConsentInformation(context).setState(true, false);
        cradle = StartTest.openMain().findViewById(R.id.adCradle);
        assertEquals(1, cradle.getChildCount());
        assertEquals(View.VISIBLE, cradle.getVisibility());

        // A saved licence is expected to remove the banner even with consent and a network.
        AppUtils.saveLicence(context);
        cradle = StartTest.openMain().findViewById(R.id.adCradle);
        assertEquals(0, cradle.getChildCount());
    }

    @Test
    public void withdrawnConsentTakesTheBannerAwayOnResume()
    {
        final Context context = RuntimeEnvironment.getApplication();
        // A bare AppCompatActivity whose content is a plain FrameLayout tests BannerAdHelper apart
        // from the main screen.
        final ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        final AppCompatActivity activity = controller.get();
        final FrameLayout cradle = new FrameLayout(activity);
        activity.setContentView(cradle);
        UserMessagingPlatform.getConsentInformation(context).setState(true, false);
        // Loads once, directly through the helper's handler; with consent stored, the frame gets
        // one child.
        new BannerAdHelper(activity, cradle, "Test", StateFlowKt.MutableStateFlow(true)).getHandler().loadAd();
        assertEquals(1, cradle.getChildCount());

        UserMessagingPlatform.getConsentInformation(context).setState(false, true);
        // Nothing else runs between the state change and the check, so the helper is expected to
        // react to the activity's pause and resume.
        controller.pause().resume();
        assertEquals(0, cradle.getChildCount());
        assertEquals(View.GONE, cradle.getVisibility());
    }
}
