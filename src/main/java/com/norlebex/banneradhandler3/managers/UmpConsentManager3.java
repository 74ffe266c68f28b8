package com.norlebex.banneradhandler3.managers;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** The app's access to the consent SDK: what the user allowed, and the privacy options form. */
public final class UmpConsentManager3 {
    public static final Companion Companion = new Companion(null);

    private static final UmpConsentManager3 instance = new UmpConsentManager3();

    private UmpConsentManager3() {
    }

    public static UmpConsentManager3 getInstance() {
        return instance;
    }

    public boolean isPrivacyOptionsRequired(final Context context) {
        return UserMessagingPlatform.getConsentInformation(context).getPrivacyOptionsRequirementStatus()
            == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    public boolean canRequestAds(final Context context) {
        return UserMessagingPlatform.getConsentInformation(context).canRequestAds();
    }

    /**
     * Brings the consent information up to date and shows the consent form if the user must still
     * answer it; onDone hears when that is over, with the error if one came.
     */
    public void gatherConsent(final Activity activity, final ConsentForm.OnConsentFormDismissedListener onDone) {
        UserMessagingPlatform.getConsentInformation(activity).requestConsentInfoUpdate(activity,
            new ConsentRequestParameters.Builder().build(),
            () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, onDone),
            onDone::onConsentFormDismissed);
    }

    public void showPrivacyOptionsForm(final Activity activity, final ConsentForm.OnConsentFormDismissedListener onDismissed) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, formError -> {
            if (onDismissed != null) {
                onDismissed.onConsentFormDismissed(formError);
            }
        });
    }

    // Bit 2 of mask: no dismiss listener was given.
    public static void showPrivacyOptionsForm$default(final UmpConsentManager3 manager, final Activity activity,
                                                      final ConsentForm.OnConsentFormDismissedListener onDismissed, final int mask, final Object marker) {
        manager.showPrivacyOptionsForm(activity, ((mask & 2) != 0) ? null : onDismissed);
    }

    public static final class Companion {
        public Companion(final DefaultConstructorMarker marker) {
        }

        public UmpConsentManager3 getInstance() {
            return instance;
        }
    }
}
