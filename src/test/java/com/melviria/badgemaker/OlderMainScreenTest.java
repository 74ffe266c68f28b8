/*
 * Drives Activity_Main's consent flow under Robolectric. The main screen starts
 * GdprConsentActivity for a result, and a helper answers that screen by clicking a choice and its
 * continue button, or by pressing back. The helper then hands the consent screen's result back to
 * the main screen by hand. Each test reads the stored answer with GdprConsentActivity.loadConsent
 * under Activity_Main.CONSENT_SOURCE. It then checks the ad cradle, a repeated consent request, or
 * the consent screen's own state across recreation.
 */
package com.melviria.badgemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.norlebex.gdprconsent.GdprConsentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import unnamed.ConsentStatus;

/** Activity_Main, the older main screen, and its consent screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OlderMainScreenTest
{
    // The consent screen that Activity_Main starts, answered with one choice and its continue button.
    private static void answerConsent(final Activity_Main main, final int choice, final int next)
    {
        // Takes the request that the main screen made during setup;
        // getNextStartedActivityForResult consumes it, so a later call sees only newer requests.
        final ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(GdprConsentActivity.class.getName(), request.intent.getComponent().getClassName());
        // Pins the request code that the main screen uses for the consent request.
        assertEquals(3765, request.requestCode);
        final GdprConsentActivity consent = Robolectric.buildActivity(GdprConsentActivity.class, request.intent).setup().get();
        // A choice of 0 stands for a refusal: nothing is clicked and back is pressed instead,
        // which the second test shows is stored as ABORT.
        if (choice != 0)
        {
            consent.findViewById(choice).performClick();
            consent.findViewById(next).performClick();
        }
        else
        {
            consent.onBackPressed();
        }
        assertTrue(consent.isFinishing());
        // Robolectric does not pass one activity's result to another, so the consent screen's
        // result code and data are delivered here. Idling the main looper then runs whatever the
        // main screen posts in response.
        shadowOf(main).receiveResult(request.intent, shadowOf(consent).getResultCode(), shadowOf(consent).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstStartAsksForConsentAndPersonalizedAdsShowTheBanner()
    {
        final ActivityController<Activity_Main> controller = Robolectric.buildActivity(Activity_Main.class).setup();
        final Activity_Main main = controller.get();
        answerConsent(main, R.id.gdpr_personalized_button, R.id.gdpr_personalized_continue_button);
        assertEquals(ConsentStatus.PRESONALZED_ADS, GdprConsentActivity.loadConsent(main, Activity_Main.CONSENT_SOURCE));

        // The banner is checked only after a full stop and restart cycle that follows the consent
        // answer.
        controller.pause().stop().restart().start().resume();
        final FrameLayout cradle = main.findViewById(R.id.adCradle);
        assertEquals(View.VISIBLE, cradle.getVisibility());
        assertTrue(cradle.getChildAt(0) instanceof AdView);
    }

    @Test
    public void turningAdsDownShowsNoneAndBuyingWithoutAStoreAsksAgain()
    {
        final Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        answerConsent(main, 0, 0);
        assertEquals(ConsentStatus.ABORT, GdprConsentActivity.loadConsent(main, Activity_Main.CONSENT_SOURCE));
        // A refusal makes no new consent request, and the cradle stays gone.
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        assertEquals(View.GONE, main.findViewById(R.id.adCradle).getVisibility());

        // A new start forgets the refusal and asks again; no store app is there to buy the app in.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With activity checks on, starting an activity that nothing resolves throws, as with no
        // store app installed. The buy choice then ends in a fresh consent request for this second
        // main screen.
        final Activity_Main again = Robolectric.buildActivity(Activity_Main.class).setup().get();
        answerConsent(again, R.id.gdpr_buy_app_button, R.id.gdpr_buy_app_continue_button);
        final ShadowActivity.IntentForResult request = shadowOf(again).getNextStartedActivityForResult();
        assertEquals(GdprConsentActivity.class.getName(), request.intent.getComponent().getClassName());
    }

    @Test
    public void aChoiceOnTheConsentScreenSurvivesItsRecreation()
    {
        final Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        final Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        final ActivityController<GdprConsentActivity> controller = Robolectric.buildActivity(GdprConsentActivity.class, intent).setup();
        controller.get().findViewById(R.id.gdpr_non_personalized_button).performClick();

        // Recreation destroys the consent screen and builds a new one from saved state; the new
        // instance still shows the panel of the choice clicked before.
        controller.recreate();
        final GdprConsentActivity consent = controller.get();
        assertEquals(View.VISIBLE, consent.findViewById(R.id.gdpr_non_personalized_panel).getVisibility());
        // Back after a choice keeps that choice, unlike back with nothing chosen in the second
        // test, which stores ABORT.
        consent.onBackPressed();
        assertEquals(ConsentStatus.NON_PERSONALIZED_ADS, GdprConsentActivity.loadConsent(main, Activity_Main.CONSENT_SOURCE));
    }
}
