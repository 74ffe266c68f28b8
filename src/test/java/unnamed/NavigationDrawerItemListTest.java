/*
 * Robolectric test of the drawer entries that NavigationDrawerItemList builds for a free user and,
 * once a licence is saved, for a pro user, compared as lists of action ids.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.melviria.badgemaker.navigationdrawer.NavigationDrawerItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NavigationDrawerItemListTest
{
    /**
     * Collects the action ids in iteration order, so order and repeats are part of the comparison.
     */
    private static List<Integer> actions(final NavigationDrawerItemList items)
    {
        final List<Integer> actions = new ArrayList<>();
        for (final NavigationDrawerItem item : items)
        {
            actions.add(item.actionId);
        }
        return actions;
    }

    @Test
    public void freeUsersGetTheBuyEntryAndProUsersDoNot()
    {
        final Context context = RuntimeEnvironment.getApplication();
        final NavigationDrawerItemList free = new NavigationDrawerItemList();
        free.populateDefaults(context);
        // A second populateDefaults on the same list still gives 13 entries, not 26, so filling
        // the list again must not append.
        free.populateDefaults(context);
        assertEquals(List.of(1, 0, 2, 3, 4, 0, 7, 0, 8, 9, 0, 10, 11), actions(free));
        assertFalse(free.get(1).isItem);

        AppUtils.saveLicence(context);
        final NavigationDrawerItemList pro = new NavigationDrawerItemList();
        pro.populateDefaults(context);
        // The pro list is the free list without its first two entries: action 1 and the id-0 entry
        // after it.
        assertEquals(List.of(2, 3, 4, 0, 7, 0, 8, 9, 0, 10, 11), actions(pro));
    }
}
