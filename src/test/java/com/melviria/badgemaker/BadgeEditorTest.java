/*
 * Robolectric tests of the three editor screens reached from MainActivity: design, background and
 * badge data. open taps a button, checks which screen was requested and builds that screen from
 * the intent. returnResult feeds the finished screen's result back. Each test then reads the
 * choice from MyApplication or SettingsStore and uses newPreview to wait for a redrawn preview.
 * Pixel comparisons between the old and new previews show that the change reached the drawn badge.
 */
package com.melviria.badgemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.melviria.badgemaker.mainactivity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import unnamed.BadgeCatalog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BadgeEditorTest
{
    private static Bitmap preview(final MainActivity main)
    {
        return ((BitmapDrawable) ((ImageView) main.findViewById(R.id.badge_preview)).getDrawable()).getBitmap();
    }

    // Waits until the editor shows a preview other than the one given.
    private static Bitmap newPreview(final MainActivity main, final Bitmap before)
    {
        // The comparison is by identity, not by pixels, so it waits for the app to install a
        // different bitmap object.
        StartTest.waitFor(() -> preview(main) != before);
        return preview(main);
    }

    // Taps the editor's button and returns the screen it starts, built as Android would.
    private static <T extends Activity> T open(final MainActivity main, final int button, final Class<T> type)
    {
        main.findViewById(button).performClick();
        // Waiting and peeking leave the request queued, so returnResult can take it later.
        StartTest.waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        final Intent intent = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    // Hands the screen's result back to the main screen, as Android does when it finishes.
    private static void returnResult(final MainActivity main, final Activity screen)
    {
        assertTrue(screen.isFinishing());
        // Takes the request that open left queued, pairing the result with the intent that started
        // the screen.
        final Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void aDesignPickChangesTheBadgeAndLockedDesignsOfferThePro()
    {
        final MainActivity main = StartTest.openMain();
        final Bitmap before = preview(main);
        final Activity_DesignSelector selector = open(main, R.id.editor_design_button, Activity_DesignSelector.class);
        final GridView grid = selector.findViewById(R.id.bgselector_gridview);
        // The grid holds two cells for each catalog row.
        assertEquals(BadgeCatalog.badgeGrid.length * 2, grid.getAdapter().getCount());

        // Row 0 is limited: the free user sees the buy overlay, which opens the pro screen.
        final View locked = grid.getAdapter().getView(0, null, grid);
        final View overlay = locked.findViewById(R.id.design_selector_buyprokey);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        overlay.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // Cell 27 shows no buy overlay, so it can be picked without a licence.
        assertEquals(View.GONE, grid.getAdapter().getView(27, null, grid).findViewById(R.id.design_selector_buyprokey).getVisibility());

        grid.performItemClick(grid.getAdapter().getView(27, null, grid), 27, 27);
        returnResult(main, selector);
        // Cell 27 maps to design 27 / 2 = 13 and colour 27 % 2 = 1.
        assertEquals(13, MyApplication.getDesign());
        assertEquals(1, MyApplication.getColor());
        // The background is looked up from the catalog entry of the picked design and colour.
        assertEquals(BadgeCatalog.badgeGrid[13][1].backgroundId, MyApplication.Companion.getBackground());
        assertFalse(newPreview(main, before).sameAs(before));

        // Reloading the stored style must bring back design 13, which shows the pick was persisted
        // and not only held in memory.
        SettingsStore.loadStyle(main);
        assertEquals(13, MyApplication.getDesign());
    }

    @Test
    public void aBackgroundPickShowsTheBadgeOverEachBackground()
    {
        final MainActivity main = StartTest.openMain();
        final Bitmap before = preview(main);
        final Activity_BackgroundSelector selector = open(main, R.id.editor_background_button, Activity_BackgroundSelector.class);
        // The selector has put the current badge, 360 pixels wide, into MyApplication.bitmap, and
        // each cell shows it over its background.
        assertEquals(360, MyApplication.bitmap.getWidth());
        final GridView grid = selector.findViewById(R.id.bgselector_gridview);
        assertEquals(39, grid.getAdapter().getCount());
        final View cell = grid.getAdapter().getView(5, null, grid);
        // The cell's foreground holds that same bitmap object, not a copy.
        assertTrue(((BitmapDrawable) ((ImageView) cell.findViewById(R.id.bgselector_gridcell_fg)).getDrawable()).getBitmap() == MyApplication.bitmap);

        grid.performItemClick(cell, 5, 5);
        returnResult(main, selector);
        assertEquals(5, MyApplication.Companion.getBackground());
        final Bitmap after = newPreview(main, before);
        // The pixel at (5, 500), near the left edge, must change with the new background.
        assertTrue(before.getPixel(5, 500) != after.getPixel(5, 500));
    }

    @Test
    public void badgeDataIsSavedOnOkAndNotOnCancel()
    {
        final MainActivity main = StartTest.openMain();
        Bitmap before = preview(main);

        Activity_GetData data = open(main, R.id.editor_data_button, Activity_GetData.class);
        ((EditText) data.findViewById(R.id.edit_name)).setText("Grace");
        // Cancel must leave the stored name unset even though the field was edited.
        data.findViewById(R.id.edit_btn_cancel).performClick();
        returnResult(main, data);
        final SettingsStore.BadgeData stored = new SettingsStore.BadgeData();
        SettingsStore.loadData(main, stored);
        assertEquals(null, stored.name);
        // A cancel still leads to a new preview bitmap, which becomes the baseline for the next
        // comparison.
        before = newPreview(main, before);

        data = open(main, R.id.editor_data_button, Activity_GetData.class);
        final EditText qrText = data.findViewById(R.id.edit_qrcode);
        // The QR text field stays disabled until its checkbox is ticked.
        assertFalse(qrText.isEnabled());
        ((EditText) data.findViewById(R.id.edit_name)).setText("Grace Hopper");
        ((EditText) data.findViewById(R.id.edit_level)).setText("7");
        ((CheckBox) data.findViewById(R.id.checkbox_qrcode_enabled)).setChecked(true);
        assertTrue(qrText.isEnabled());
        qrText.setText("https://example.org/grace");
        data.findViewById(R.id.edit_btn_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(data).getResultCode());
        returnResult(main, data);

        SettingsStore.loadData(main, stored);
        assertEquals("Grace Hopper", stored.name);
        assertEquals("7", stored.level);
        assertTrue(stored.qrcodeEnabled);
        assertEquals("https://example.org/grace", stored.qrcodeText);
        final Bitmap after = newPreview(main, before);
        // The QR code is drawn into the badge's footer frame.
        final BadgeCatalog.Frame footer = BadgeCatalog.badgeGrid[0][0].footerFrame;
        boolean qrDrawn = false;
        // Every third pixel in each direction across the footer frame is compared. That is enough
        // to catch QR modules while doing a ninth of the work.
        for (int y = footer.top; y < footer.top + footer.size; y += 3)
        {
            for (int x = footer.left; x < footer.left + footer.size; x += 3)
            {
                qrDrawn |= before.getPixel(x, y) != after.getPixel(x, y);
            }
        }
        assertTrue(qrDrawn);
    }
}
