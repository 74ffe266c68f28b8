/*
 * Privacy settings screen that inflates a privacy preference XML. A privacy-policy entry opens the
 * policy URL in a viewer, and a withdraw-consent entry shows the consent manager's privacy options
 * form. The withdraw entry is hidden unless privacy options are required, ads may be requested and
 * the app is not ad-free. While resumed it listens for shared preference changes and reports them
 * to ActivityUtils, and Companion.launch opens the fragment inside ShowFragmentActivity.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.norlebex.banneradhandler3.managers.UmpConsentManager3;
import com.norlebex.baseutils.classes.activity.ShowFragmentActivity;
import com.norlebex.baseutils.classes.resources.ColorResourceKt;
import com.norlebex.baseutils.classes.resources.StringResourceKt;
import com.melviria.badgemaker.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PrivacySettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Instance from the consent manager's singleton accessor, read for the visibility check and
     * used to show the options form.
     */
    @NotNull public final UmpConsentManager3 consentManager;
    @NotNull public static final Companion Companion = new Companion(null);

    public PrivacySettingsFragment() {
        super();
        this.consentManager = UmpConsentManager3.Companion.getInstance();
    }

    @Override
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
        this.setPreferencesFromResource(R.xml.preferences_privacy, rootKey);
        // findPreference returns null when the key is absent from the inflated XML, so a listener
        // is attached only when its entry is found.
        Preference preference = this.findPreference("key_show_privacy_policy");
        Preference.OnPreferenceClickListener listener;
        if (preference != null) {
            listener = new Preference.OnPreferenceClickListener() {
                @Override
                public final boolean onPreferenceClick(Preference it) {
                    return PrivacySettingsFragment.openPrivacyPolicy(PrivacySettingsFragment.this, it);
                }
            };
            preference.setOnPreferenceClickListener(listener);
        }
    
        preference = this.findPreference("key_withdraw_consent");
        if (preference != null) {
            listener = new Preference.OnPreferenceClickListener() {
                @Override
                public final boolean onPreferenceClick(Preference it) {
                    return PrivacySettingsFragment.showConsentForm(PrivacySettingsFragment.this, it);
                }
            };
            preference.setOnPreferenceClickListener(listener);
        }
    
        // Sets the first visibility of the withdraw entry right after the preferences are
        // inflated.
        this.updateWithdrawVisibility();
    }

    @Override
    public void onPause() {
        // Unregisters before super.onPause so no change callback arrives while paused, pairing
        // with the registration in onResume.
        SharedPreferences sharedPreferences = this.getPreferenceScreen().getSharedPreferences();
        if (sharedPreferences != null) {
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
        }
    
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences sharedPreferences = this.getPreferenceScreen().getSharedPreferences();
        if (sharedPreferences != null) {
            sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        }
    
        // Recomputes visibility on each resume, so consent state that changed while paused is
        // reflected.
        this.updateWithdrawVisibility();
    }

    @Override
    public void onSharedPreferenceChanged(@NotNull SharedPreferences sharedPreferences, @Nullable String key) {
        // The changed key is ignored; any change is reported with the hosting activity, which
        // getActivity returns as null once detached.
        ActivityUtils.onPreferencesChanged(PrivacySettingsFragment.this.getActivity());
    }

    public static final boolean openPrivacyPolicy(PrivacySettingsFragment fragment, Preference it) {
        // Does nothing when getActivityIfAlive returns null, yet still returns true so the click
        // counts as handled.
        FragmentActivity activity = ActivityUtils.getActivityIfAlive(fragment.getActivity());
        if (activity != null) {
            try {
                // Opens the URL string resource with ACTION_VIEW; a missing handler shows a long
                // toast, and other exceptions go to ErrorReporter.report, which is not given the
                // exception.
                Uri uri = Uri.parse(fragment.getString(R.string.privacy_policy_url));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                fragment.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No app handles ACTION_VIEW for the URL.
                Toast.makeText(activity, R.string.error_browser_missing, Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                ErrorReporter.report();
            }
    
        }
        return true;
    }

    public final void updateWithdrawVisibility() {
        Preference preference = this.findPreference("key_withdraw_consent");
        if (preference != null) {
            Context context = preference.getContext();
            boolean privacyOptionsRequired = this.consentManager.isPrivacyOptionsRequired(context);
            boolean canRequestAds = this.consentManager.canRequestAds(context);
            // Visible only when all three hold; for example, options required and ads allowed but
            // ad-free gives false and hides the entry.
            boolean canShow = privacyOptionsRequired && canRequestAds && !AppUtils.isAdFree(context.getApplicationContext());
            preference.setVisible(canShow);
        }
    }

    public static final boolean showConsentForm(final PrivacySettingsFragment fragment, Preference it) {
        FragmentActivity activity = ActivityUtils.getActivityIfAlive(fragment.getActivity());
        if (activity != null) {
            // The default variant with mask 2 leaves the argument after the activity at its
            // default value.
            UmpConsentManager3.showPrivacyOptionsForm$default(fragment.consentManager, activity, null, 2, null);
        }
        return true;
    }

    public static void show(@NotNull Context ctx) {
        Companion.launch(ctx);
    }

    public static final class Companion {
        public final void launch(@NotNull Context ctx) {
            // Builds fragment data tagged Fragment_PrivacySettings with the app name as title, a
            // no-action-bar theme, a fixed title color and fade animations, then starts
            // ShowFragmentActivity with it.
            ShowFragmentActivity.FragmentData fragmentData = (new ShowFragmentActivity.FragmentData.FragmentDataBuilder(PrivacySettingsFragment.class, "Fragment_PrivacySettings")).setTitle(StringResourceKt.fromResId(R.string.app_name)).setThemeRes(R.style.AppThemeNoActionBar).setTitleColor(ColorResourceKt.fromColorLong(4294967295L)).setEnterAnim(R.anim.my_fade_in).setExitAnim(R.anim.my_fade_out).build();
            Navigation.start(ctx, ShowFragmentActivity.newIntent(ctx, fragmentData));
        }

        public Companion() {
        }

        /**
         * Takes an unused marker and calls the no-argument constructor; the static Companion field
         * is created through it with null.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
