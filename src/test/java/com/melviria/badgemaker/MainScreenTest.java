/*
 * Robolectric tests of MainActivity's shell: the navigation drawer with back handling, the pro-key
 * menu entry, the drawer highlight colour, and the storage permission request on older API levels.
 * main opens a fresh main screen on each call, so a test can start over after changing stored
 * state such as the licence.
 */
package com.melviria.badgemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;
import android.widget.ListView;
import android.view.Menu;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.melviria.badgemaker.mainactivity.MainActivity;
import com.melviria.badgemaker.navigationdrawer.NavigationDrawerItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import unnamed.AppUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest
{
    private static MainActivity main()
    {
        return StartTest.openMain();
    }

    // The drawer slides in steps run when it is drawn: one step per frame.
    private static void settle(final DrawerLayout drawer)
    {
        // 60 frames of 16 ms, about one second, let the drawer's animation finish. computeScroll
        // advances it, because nothing draws the view during the test.
        for (int frame = 0; frame < 60; frame++)
        {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    @Test
    public void toggleOpensTheDrawerAndBackClosesItBeforeLeaving()
    {
        final MainActivity main = main();
        final DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // The home item acts as the drawer toggle and reports the event as handled.
        assertTrue(main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // The first back closes the open drawer and keeps the activity; only the second back
        // finishes it.
        main.getOnBackPressedDispatcher().onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(main.isFinishing());

        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void menuOffersTheProKeyOnlyToFreeUsersAndHighlightRecoloursPrint()
    {
        MainActivity main = main();
        Menu menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        assertTrue(menu.findItem(R.id.action_buy_pro_key).isVisible());

        main.setDrawerHighlight(false);
        // Item 4's icon colour differs between highlight off and on; the expected values are the
        // ones the app sets.
        assertEquals(0xA0A90014, ((NavigationDrawerItem) ((ListView) main.findViewById(R.id.left_drawer)).getAdapter().getItem(4)).iconColor);
        main.setDrawerHighlight(true);
        assertEquals(0xFF606060, ((NavigationDrawerItem) ((ListView) main.findViewById(R.id.left_drawer)).getAdapter().getItem(4)).iconColor);

        // With a saved licence, a newly opened main screen hides the buy entry, and
        // handleMenuAction(12) returns false.
        AppUtils.saveLicence(main);
        main = main();
        menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        assertFalse(menu.findItem(R.id.action_buy_pro_key).isVisible());
        assertFalse(main.handleMenuAction(12));
    }

    @Test
    public void upToApi28TheMainScreenAsksOnceForStorageAccess()
    {
        final int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to 28 for this test only and restored in finally, so later tests see
        // the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try
        {
            final MainActivity main = main();
            assertEquals("android.permission.READ_EXTERNAL_STORAGE", shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        }
        finally
        {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
