/*
 * Checks SettingsStore's round trips through the app's storage. Badge texts and QR options go
 * through BadgeData with loadData and saveData. The badge style held in MyApplication's design,
 * colour and background goes through saveStyle and loadStyle. Each test first loads from empty
 * storage to pin the defaults.
 */
package com.melviria.badgemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BadgeCatalog;

@RunWith(RobolectricTestRunner.class)
public class SettingsStoreTest
{
    @Test
    public void badgeDataIsSavedNormalizedAndLoadedBack()
    {
        final Context context = RuntimeEnvironment.getApplication();
        final SettingsStore.BadgeData data = new SettingsStore.BadgeData();
        // From empty storage: no name, QR code off, and the QR text taken from the default string
        // resource.
        SettingsStore.loadData(context, data);
        assertNull(data.name);
        assertFalse(data.qrcodeEnabled);
        assertEquals(context.getString(R.string.getdata_qrcode_defaulttext), data.qrcodeText);

        // Saving trims the ends and collapses runs of spaces, so this padded two-word name with
        // three inner spaces loads back with one. An id of only spaces loads as null.
        data.name = "  Ada   Lovelace ";
        data.id = "   ";
        data.level = "16";
        data.qrcodeEnabled = true;
        data.qrcodeText = "https://example.org/ada";
        data.qrcodeAvatar = true;
        SettingsStore.saveData(context, data);

        final SettingsStore.BadgeData loaded = new SettingsStore.BadgeData();
        SettingsStore.loadData(context, loaded);
        assertEquals("Ada Lovelace", loaded.name);
        assertNull(loaded.id);
        assertEquals("16", loaded.level);
        assertTrue(loaded.qrcodeEnabled);
        assertEquals("https://example.org/ada", loaded.qrcodeText);
        assertTrue(loaded.qrcodeAvatar);
    }

    @Test
    public void styleWithoutSavedBackgroundTakesTheBadgesDefault()
    {
        final Context context = RuntimeEnvironment.getApplication();
        SettingsStore.loadStyle(context);
        assertEquals(0, MyApplication.getDesign());
        assertEquals(0, MyApplication.getColor());
        // With no background saved, the background is the first catalogue badge's own one.
        assertEquals(BadgeCatalog.badgeGrid[0][0].backgroundId, MyApplication.Companion.getBackground());

        MyApplication.setDesign(3);
        MyApplication.setColor(1);
        MyApplication.setBackground(7);
        SettingsStore.saveStyle(context);
        // Design is changed after saving, so the load has to restore 3 rather than keep the value
        // set above.
        MyApplication.setDesign(0);
        SettingsStore.loadStyle(context);
        assertEquals(3, MyApplication.getDesign());
        assertEquals(1, MyApplication.getColor());
        assertEquals(7, MyApplication.Companion.getBackground());
    }
}
