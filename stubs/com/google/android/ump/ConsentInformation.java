// Stand-in for the consent SDK's ConsentInformation: see UserMessagingPlatform.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class ConsentInformation {

    public enum PrivacyOptionsRequirementStatus { NOT_REQUIRED, REQUIRED, UNKNOWN }

    private static final String KEY_CAN_REQUEST_ADS = "ump_can_request_ads";
    private static final String KEY_PRIVACY_OPTIONS_REQUIRED = "ump_privacy_options_required";

    private final SharedPreferences preferences;

    ConsentInformation(final Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    /** No server to ask: the information is what is stored, so the update always succeeds. */
    public void requestConsentInfoUpdate(final Activity activity, final ConsentRequestParameters parameters,
                                         final OnConsentInfoUpdateSuccessListener onSuccess,
                                         final OnConsentInfoUpdateFailureListener onFailure) {
        onSuccess.onConsentInfoUpdateSuccess();
    }

    /** Stand-in only: whether the user has answered a consent form yet. */
    boolean isAnswered() {
        return preferences.contains(KEY_CAN_REQUEST_ADS);
    }

    public boolean canRequestAds() {
        return preferences.getBoolean(KEY_CAN_REQUEST_ADS, false);
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return preferences.getBoolean(KEY_PRIVACY_OPTIONS_REQUIRED, false)
            ? PrivacyOptionsRequirementStatus.REQUIRED : PrivacyOptionsRequirementStatus.NOT_REQUIRED;
    }

    /** Stand-in only: the consent the user gave and whether privacy options must be offered. */
    public void setState(final boolean canRequestAds, final boolean privacyOptionsRequired) {
        preferences.edit()
            .putBoolean(KEY_CAN_REQUEST_ADS, canRequestAds)
            .putBoolean(KEY_PRIVACY_OPTIONS_REQUIRED, privacyOptionsRequired)
            .commit();
    }
}
