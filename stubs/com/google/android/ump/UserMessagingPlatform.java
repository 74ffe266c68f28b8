// Stand-in for Google's User Messaging Platform (consent SDK), which no open registry serves.
// Only the members this app calls. The consent state lives in the app's default shared
// preferences; nothing here talks to a server. The consent form is asked for while no answer is stored.
// A test sets the state with ConsentInformation.setState.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public final class UserMessagingPlatform {

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(final Context context) {
        return new ConsentInformation(context);
    }

    /** The consent form while the user has not answered one; else the listener is told at once. */
    public static void loadAndShowConsentFormIfRequired(final Activity activity, final ConsentForm.OnConsentFormDismissedListener listener) {
        if (getConsentInformation(activity).isAnswered()) {
            listener.onConsentFormDismissed(null);
        } else {
            showPrivacyOptionsForm(activity, listener);
        }
    }

    /** A plain dialog in place of the consent and privacy options forms: consent or no consent. */
    public static void showPrivacyOptionsForm(final Activity activity, final ConsentForm.OnConsentFormDismissedListener listener) {
        final ConsentInformation information = getConsentInformation(activity);
        new AlertDialog.Builder(activity)
            .setTitle("Privacy options")
            .setMessage("Allow ads that use your data?")
            .setPositiveButton("Consent", (dialog, which) -> information.setState(true, true))
            .setNegativeButton("Do not consent", (dialog, which) -> information.setState(false, true))
            .setOnDismissListener(dialog -> listener.onConsentFormDismissed(null))
            .show();
    }
}
