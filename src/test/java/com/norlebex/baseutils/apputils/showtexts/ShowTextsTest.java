/*
 * Opens ShowTextsActivity with a ShowTextsData extra and checks what it shows. The action bar
 * takes the title string, and a line starting with "# " loses the marker and is coloured in the
 * title colour; other lines stay plain. Starting it without the extra fails with a
 * RuntimeException.
 */
package com.norlebex.baseutils.apputils.showtexts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.melviria.badgemaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ShowTextsTest
{
    @Test
    public void textsShowWithTheirTitlesInTheTitleColourAndNeedTheirData()
    {
        final Context context = RuntimeEnvironment.getApplication();
        // 0xFF0000FF is fully opaque; the same int must come back from the span.
        final ShowTextsFragment.ShowTextsData data = new ShowTextsFragment.ShowTextsData(R.string.app_name, 0xFF0000FF, 0, Arrays.asList("# Fonts", "Coda"));
        final Intent intent = new Intent(context, ShowTextsActivity.class).putExtra("KEY_SHOW_TEXTS_DATA", data);
        final ShowTextsActivity activity = Robolectric.buildActivity(ShowTextsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(context.getString(R.string.app_name), activity.getSupportActionBar().getTitle());

        final TextView text = activity.findViewById(R.id.text_view);
        // The lines are joined with a newline, and the "# " marker is gone.
        assertEquals("Fonts\nCoda", text.getText().toString());
        final Spanned spanned = (Spanned) text.getText();
        final ForegroundColorSpan[] colours = spanned.getSpans(0, spanned.length(), ForegroundColorSpan.class);
        // Exactly one span, because the plain line gets none.
        assertEquals(1, colours.length);
        assertEquals(0xFF0000FF, colours[0].getForegroundColor());
        assertEquals("Fonts", spanned.subSequence(spanned.getSpanStart(colours[0]), spanned.getSpanEnd(colours[0])).toString());

        // Without the KEY_SHOW_TEXTS_DATA extra, setup throws.
        assertThrows(RuntimeException.class, () -> Robolectric.buildActivity(ShowTextsActivity.class, new Intent(context, ShowTextsActivity.class)).setup());
    }
}
