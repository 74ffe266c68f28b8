package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.norlebex.baseutils.classes.activity.ShowFragmentActivity;
import com.norlebex.baseutils.classes.resources.ColorResource;
import com.norlebex.baseutils.classes.resources.StringResource;
import com.melviria.badgemaker.R;

/** A settings fragment. */
public class SettingsFragment extends PreferenceFragmentCompat
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Set in onCreatePreferences; while it is null, updateSummary returns without doing anything.
     */
    public SharedPreferences preferences;

    public static int getDefaultJpgQuality(@NonNull Context context) {
        final String defaultValueStr = context.getString(R.string.str_pref_default_jpg_quality);
        // The setting is stored as a string, so a missing key falls back to the resource default,
        // a stored "85" yields 85, and a non-numeric value throws NumberFormatException.
        return Integer.parseInt(
                getPreferences(context).getString("key_jpg_quality", defaultValueStr));
    }

    public static int getDefaultPrintSize(@NonNull Context context) {
        final String defaultValueStr = context.getString(R.string.str_pref_default_print_size);
        return Integer.parseInt(
                getPreferences(context).getString("key_print_size", defaultValueStr));
    }

    public static int getDefaultImageType(@NonNull Context context) {
        final String defaultValueStr = context.getString(R.string.str_pref_default_image_type);
        return Integer.parseInt(
                getPreferences(context).getString("key_save_image_type", defaultValueStr));
    }

    public static SharedPreferences getPreferences(@NonNull Context context) {
        // Reads the default SharedPreferences through the application context, the same store
        // onCreatePreferences binds the screen to.
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static void openSettings(@NonNull Context context) {
        // Describes the screen to host: this fragment class under its tag, the app name as a white
        // title, a no-action-bar theme, and fade-in and fade-out animations.
        final ShowFragmentActivity.FragmentData fragmentData =
                new ShowFragmentActivity.FragmentData.FragmentDataBuilder(SettingsFragment.class,
                        "Fragment_Settings")
                        .setTitle(StringResource.fromResId(R.string.app_name))
                        .setThemeRes(R.style.AppThemeNoActionBar)
                        .setTitleColor(ColorResource.fromColor(Color.WHITE))
                        .setEnterAnim(R.anim.my_fade_in)
                        .setExitAnim(R.anim.my_fade_out)
                        .build();

        final Intent intent = ShowFragmentActivity.newIntent(context, fragmentData);
        // Starts the built intent from the given context through Navigation.start.
        Navigation.start(context, intent);
    }

    /**
     * Returns true on every path, marking the click as handled even when the activity is gone and
     * no licenses screen opens.
     */
    public final boolean onOpenSourceLicensesClick(Preference preference) {
        final FragmentActivity activity = getActivity();
        if (ActivityUtils.isAlive(activity)) {
            LicenseScreen.showLicenses(activity);
        }
        return true;
    }

    public final void updateSummaries() {
        final FragmentActivity activity = getActivity();
        // Skips all work when the activity is not alive, since the summaries need its resources
        // and package info.
        if (!ActivityUtils.isAlive(activity)) {
            return;
        }

        final String versionName = PackageUtils.getVersionName(activity, activity.getPackageName());

        Preference preference = findPreference("key_copyright");
        if (preference != null) {
            preference.setSummary(activity.getString(R.string.str_pref_copyright_summary,
                    activity.getString(R.string.baseutils_current_year)));
        }

        if (versionName != null) {
            // The version summary becomes the version label, then the version name, a space, and
            // the pro or free label.
            String versionSummary = AppUtils.isPro(getActivity()) ? getString(R.string.app_pro) : getString(R.string.app_free);
            Preference versionPref = findPreference("key_app_version");
            versionPref.setSummary(getString(R.string.str_pref_version_summary) + versionName + " " + versionSummary);
        }
    }

    /**
     * Only the three list keys are handled; any other key, including ones passed from
     * onSharedPreferenceChanged, changes nothing.
     */
    public final void updateSummary(String key) {
        if (preferences == null) {
            return;
        }

        if (key.equals("key_jpg_quality")) {
            String defaultValStr = getString(R.string.str_pref_default_jpg_quality);
            String valStr = preferences.getString("key_jpg_quality", defaultValStr) + "%%";
            ((ListPreference) findPreference("key_jpg_quality")).setSummary("" + valStr);
        } else if (key.equals("key_save_image_type")) {
            String defaultValStr = getString(R.string.str_pref_default_image_type);
            String valStr = preferences.getString("key_save_image_type", defaultValStr);
            // The stored string is parsed as an index into the entries array: a stored "1" shows
            // the second entry, and an index outside the array throws.
            String[] saveImageTypeEntries =
                    getResources().getStringArray(R.array.saveImageTypeEntries);
            ((ListPreference) findPreference("key_save_image_type"))
                    .setSummary(saveImageTypeEntries[Integer.parseInt(valStr)]);
        } else if (key.equals("key_print_size")) {
            String defaultValStr = getString(R.string.str_pref_default_print_size);
            String valStr = preferences.getString("key_print_size", defaultValStr);
            // Same index lookup as the image type, using the print size entries.
            String[] printSizeEntries = getResources().getStringArray(R.array.printSizeEntries);
            ((ListPreference) findPreference("key_print_size"))
                    .setSummary(printSizeEntries[Integer.parseInt(valStr)]);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // In PreferenceFragmentCompat, super.onCreate calls onCreatePreferences. That sets
        // preferences and loads the items the lookups below need, so it must come first.
        super.onCreate(savedInstanceState);

        updateSummaries();
        updateSummary("key_jpg_quality");
        updateSummary("key_save_image_type");
        updateSummary("key_print_size");

        // A click on the licenses item opens the licenses screen through
        // onOpenSourceLicensesClick.
        findPreference("key_opensourcelicenses")
                .setOnPreferenceClickListener(this::onOpenSourceLicensesClick);
    }

    @Override
    public void onCreatePreferences(@Nullable Bundle bundle, @Nullable String s) {
        final Context context = getPreferenceManager().getContext();
        // With readAgain false, the XML defaults are written only the first time, and later calls
        // keep the values already stored.
        PreferenceManager.setDefaultValues(context, R.xml.preferences, false);
        addPreferencesFromResource(R.xml.preferences);
        // Stores the same default SharedPreferences that the static getters and updateSummary
        // read.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public void onPause() {
        // Pairs with the registration in onResume, so changes are tracked only while the fragment
        // is resumed.
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(
                this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(@NonNull SharedPreferences sharedPreferences,
            @NonNull String key) {
        // Refreshes only the summary of the key that changed.
        updateSummary(key);
        ActivityUtils.isAlive(getActivity());
    }
}
