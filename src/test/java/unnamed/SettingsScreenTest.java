/*
 * Robolectric tests of the settings screen and the licence screens it leads to. open() hosts an
 * intent in ShowFragmentActivity and idles the main looper, and startedBy() runs a tap or menu
 * action and returns the intent it started. openLicences() chains these from the main screen
 * through Settings to the licences list, and lays that list out so its rows exist as child views.
 * The older ShowLicensesActivity is built straight from its createIntent.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.melviria.badgemaker.R;
import com.melviria.badgemaker.StartTest;
import com.melviria.badgemaker.mainactivity.MainActivity;
import com.norlebex.baseutils.apputils.classes.LanguageStorage;
import com.norlebex.baseutils.apputils.showlicenses.ShowLicensesActivity;
import com.norlebex.baseutils.classes.activity.ShowFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsScreenTest
{
    private static ShowFragmentActivity open(final Intent intent)
    {
        final ShowFragmentActivity activity = Robolectric.buildActivity(ShowFragmentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Intent startedBy(final Activity from, final Runnable action)
    {
        // getNextStartedActivity takes the oldest start not yet read, so a start left over from
        // before the action would be returned instead.
        action.run();
        final Intent intent = shadowOf(from).getNextStartedActivity();
        // If nothing was started, the intent is null and this line ends in a NullPointerException
        // rather than an assertion message.
        assertEquals(ShowFragmentActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void settingsShowTheirValuesAndSummariesFollowChanges()
    {
        final MainActivity main = StartTest.openMain();
        final ShowFragmentActivity activity = open(startedBy(main, () -> main.handleMenuAction(8)));
        final SettingsFragment fragment = (SettingsFragment) activity.getSupportFragmentManager().findFragmentByTag("Fragment_Settings");

        // The Settings screen is titled with the app name, not with a settings string.
        assertEquals(main.getString(R.string.app_name), activity.getSupportActionBar().getTitle());
        assertEquals("90%", fragment.findPreference("key_jpg_quality").getSummary().toString());
        assertEquals("JPEG", fragment.findPreference("key_save_image_type").getSummary().toString());
        assertEquals("Fit to the page", fragment.findPreference("key_print_size").getSummary().toString());
        assertTrue(fragment.findPreference("key_app_version").getSummary().toString().endsWith(main.getString(R.string.app_free)));
        assertEquals("© 2026 Melviria", fragment.findPreference("key_copyright").getSummary().toString());

        // commit writes before it returns, so the summaries read next already see "70" and "1".
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
            .putString("key_jpg_quality", "70").putString("key_save_image_type", "1").putString("key_print_size", "1").commit();
        assertEquals("70%", fragment.findPreference("key_jpg_quality").getSummary().toString());
        assertEquals("PNG", fragment.findPreference("key_save_image_type").getSummary().toString());
        // The stored "1" is expected to show as PNG for the image type and as Fill the page for
        // the print size, where the defaults showed JPEG and Fit to the page.
        assertEquals("Fill the page", fragment.findPreference("key_print_size").getSummary().toString());
        // The static getters read the same preferences and give the values back as ints: "70"
        // gives 70, and "1" gives 1.
        assertEquals(70, SettingsFragment.getDefaultJpgQuality(activity));
        assertEquals(1, SettingsFragment.getDefaultImageType(activity));
        assertEquals(1, SettingsFragment.getDefaultPrintSize(activity));
    }

    // The licences screen as Settings opens it, its list laid out.
    private static ShowFragmentActivity openLicences()
    {
        final MainActivity main = StartTest.openMain();
        final ShowFragmentActivity settings = open(startedBy(main, () -> main.handleMenuAction(8)));
        final SettingsFragment fragment = (SettingsFragment) settings.getSupportFragmentManager().findFragmentByTag("Fragment_Settings");
        final ShowFragmentActivity activity = open(startedBy(settings, () -> fragment.findPreference("key_opensourcelicenses").performClick()));
        final RecyclerView list = activity.findViewById(R.id.recycler_view);
        // At 4000 pixels high the list is expected to lay out all 8 rows, so getChildAt can reach
        // index 7 in the tests.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return activity;
    }

    @Test
    public void licenceTitleTapShowsAndHidesItsText()
    {
        final ShowFragmentActivity activity = openLicences();
        assertEquals(activity.getString(R.string.str_pref_opensource_title), activity.getSupportActionBar().getTitle());

        final RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(8, list.getAdapter().getItemCount());

        final View row = list.getChildAt(0);
        final View text = row.findViewById(R.id.license_text);
        // A licence's text starts hidden, and tapping the header row shows it.
        assertEquals(View.GONE, text.getVisibility());
        row.findViewById(R.id.header).performClick();
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals(activity.getString(R.string.str_license_font_body), ((android.widget.TextView) text).getText().toString());
    }

    @Test
    public void moreLicencesButtonListsTheLibraries()
    {
        final ShowFragmentActivity licences = openLicences();
        final RecyclerView list = licences.findViewById(R.id.recycler_view);
        // Row 7 is the last of the 8 rows and holds the button that starts the libraries screen.
        list.getChildAt(7).findViewById(R.id.button).performClick();
        final Intent intent = shadowOf(licences).getNextStartedActivity();
        assertEquals(OssLicensesMenuActivity.class.getName(), intent.getComponent().getClassName());
        // The start was only recorded, so the screen is built from the intent here.
        final Activity screen = Robolectric.buildActivity(OssLicensesMenuActivity.class, intent).setup().get();
        assertEquals(licences.getString(R.string.str_pref_opensource_title), screen.getTitle().toString());
        // OssLicensesMenuActivity sets a ListView as its whole content, so the list is the content
        // frame's only child; its 13 entries and entry 6 come from the LIBRARIES array.
        final ListView libraries = (ListView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(13, libraries.getAdapter().getCount());
        assertEquals("Glide: BSD, part MIT and Apache License 2.0", libraries.getAdapter().getItem(6));
    }

    // The older licences screen: no intent without licences; shown in the language saved with it.
    @Test
    public void olderLicencesScreenListsTheLicencesInTheSavedLanguage()
    {
        final Context context = RuntimeEnvironment.getApplication();
        final LanguageStorage language = new LanguageStorage("en", "GB");
        // Data built with no arguments is expected to give no intent, so null is returned.
        assertNull(ShowLicensesActivity.Companion.createIntent(context, new ShowLicensesActivity.ShowLicensesData(), null, language));

        final Intent intent = ShowLicensesActivity.Companion.createIntent(context,
            new ShowLicensesActivity.ShowLicensesData(R.string.str_pref_opensource_title, null, 0, LicenseScreen.licenses), LicenseScreen.ossButton, language);
        final ShowLicensesActivity activity = Robolectric.buildActivity(ShowLicensesActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The activity's configuration is expected to carry the en-GB locale passed in
        // LanguageStorage, not the device default.
        assertEquals(new Locale("en", "GB"), activity.getResources().getConfiguration().getLocales().get(0));
        assertEquals(context.getString(R.string.str_pref_opensource_title), activity.getSupportActionBar().getTitle());
        final RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The same count, 8, as the newer licences screen.
        assertEquals(8, list.getAdapter().getItemCount());
    }
}
