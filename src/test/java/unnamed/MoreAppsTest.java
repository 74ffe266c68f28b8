/*
 * Robolectric tests of the featured-apps screens: the one that menu action 10 starts, and the
 * older library's screen, built straight from its createIntent. Both tests read the row count from
 * the RecyclerView's adapter after the activity is set up and the main looper is idled.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melviria.badgemaker.R;
import com.norlebex.moreapps.MoreAppsActivity;
import com.norlebex.moreapps.MoreAppsEnum;
import com.melviria.badgemaker.StartTest;
import com.melviria.badgemaker.mainactivity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoreAppsTest
{
    @Test
    public void listsTheFeaturedAppsAndARowOpensItsStorePage()
    {
        final MainActivity main = StartTest.openMain();
        assertTrue(main.handleMenuAction(10));
        final Intent intent = shadowOf(main).getNextStartedActivity();
        // Robolectric only records the start, so the screen is built here from the recorded intent
        // and taken through create, start and resume.
        final MoreAppsActivity activity = Robolectric.buildActivity(MoreAppsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.title), activity.getSupportActionBar().getTitle());

        final RecyclerView list = activity.findViewById(R.id.recycler_view);
        // A RecyclerView makes no child views until it is measured and laid out. At 480 by 2000
        // pixels, child index 2 exists, and with nothing scrolled it is adapter position 2.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        assertEquals(7, list.getAdapter().getItemCount());
        final View row = list.getChildAt(2);
        assertEquals("Glue Pics", ((TextView) row.findViewById(R.id.title)).getText().toString());

        row.performClick();
        final Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(activity.getString(R.string.gluePicsAction), store.getDataString());
    }

    // The older library's screen: apps by id, every app when it is given none.
    @Test
    public void olderScreenListsTheAppsOfItsIdsOrAllApps()
    {
        final Context context = RuntimeEnvironment.getApplication();
        // Ids are enum ordinals here, so this array names one app; the null pass of the loop asks
        // for all of them.
        final int[] ids = {MoreAppsEnum.GLUE_PICS.ordinal()};
        for (final int[] apps : new int[][] {ids, null})
        {
            final Intent intent = com.melviria.library.moreapps.MoreAppsActivity.createIntent(context, apps);
            // Turning the device recreates the screen: the restored list is not joined by another.
            final com.melviria.library.moreapps.MoreAppsActivity activity =
                Robolectric.buildActivity(com.melviria.library.moreapps.MoreAppsActivity.class, intent).setup().recreate().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
            final RecyclerView list = activity.findViewById(R.id.recycler_view);
            // For the ids the count is 1, and for null it is every MoreAppsEnum value, so adding
            // an app to the enum changes this expectation.
            final int expected = (apps == null) ? MoreAppsEnum.values().length : 1;
            assertEquals(expected, list.getAdapter().getItemCount());
        }
    }
}
