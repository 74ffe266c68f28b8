/*
 * Renders the badge card through BadgeEditorUtils.renderCard into a 720 by 960 bitmap and checks
 * pixels. It covers the background and art band, the avatar frame, where the QR code goes, and
 * whether a free user's unlock line appears. What the card shows comes from shared state: the
 * design, colour and background that select puts in MyApplication, and the badge data saved with
 * SettingsStore. Each step therefore saves before it renders. BadgeCatalog's frames give the
 * squares to compare.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.melviria.badgemaker.MyApplication;
import com.melviria.badgemaker.SettingsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BadgeEditorUtilsTest
{
    private static Bitmap render(final Context context, final Bitmap avatar) throws InterruptedException
    {
        final Bitmap bitmap = Bitmap.createBitmap(720, 960, Bitmap.Config.ARGB_8888);
        // renderCard suspends, so Java calls it through runBlocking and passes on the continuation
        // it receives; the call returns once drawing is done.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
            (scope, continuation) -> BadgeEditorUtils.INSTANCE.renderCard(context, new Canvas(bitmap), avatar, false, continuation));
        return bitmap;
    }

    private static void select(final int design, final int color)
    {
        MyApplication.setDesign(design);
        MyApplication.setColor(color);
        MyApplication.setBackground(BadgeCatalog.badgeGrid[design][color].backgroundId);
    }

    @Test
    public void cardShowsBackgroundArtAvatarTextsAndQrCode() throws InterruptedException
    {
        final Context context = RuntimeEnvironment.getApplication();
        select(0, 0);
        final BadgeCatalog.Badge badge = BadgeCatalog.badgeGrid[0][0];
        final Bitmap empty = render(context, null);
        // Background below, the badge art's band on top, the white avatar frame.
        final int background = empty.getPixel(5, 500);
        assertEquals(255, Color.alpha(background));
        assertNotEquals(background, empty.getPixel(5, 5));
        // Centre of the square avatar frame: plain white while no avatar is given.
        assertEquals(Color.WHITE, empty.getPixel(badge.frame.left + badge.frame.size / 2, badge.frame.top + badge.frame.size / 2));

        final Bitmap avatar = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        avatar.eraseColor(Color.MAGENTA);
        final Bitmap withAvatar = render(context, avatar);
        // The magenta avatar covers the frame's centre.
        assertEquals(Color.MAGENTA, withAvatar.getPixel(badge.frame.left + badge.frame.size / 2, badge.frame.top + badge.frame.size / 2));

        final SettingsStore.BadgeData data = new SettingsStore.BadgeData();
        SettingsStore.loadData(context, data);
        data.name = "Ada Lovelace";
        SettingsStore.saveData(context, data);
        final Bitmap named = render(context, null);
        // renderCard reads the saved data itself, so a saved name changes the render.
        assertFalse(named.sameAs(empty));

        // The QR code goes into the footer frame, or into the avatar frame when asked to.
        data.qrcodeEnabled = true;
        data.qrcodeText = "https://example.org/ada";
        SettingsStore.saveData(context, data);
        final Bitmap withQr = render(context, null);
        final BadgeCatalog.Frame footer = badge.footerFrame;
        // The QR code changes the footer square but leaves the avatar frame untouched.
        assertTrue(countDiffering(named, withQr, footer) > 0);
        assertEquals(0, countDiffering(named, withQr, badge.frame));

        data.qrcodeAvatar = true;
        SettingsStore.saveData(context, data);
        final Bitmap qrOnAvatar = render(context, null);
        // With qrcodeAvatar set, the code moves into the avatar frame.
        assertTrue(countDiffering(named, qrOnAvatar, badge.frame) > 0);
    }

    @Test
    public void unlockLineIsDrawnOnlyForFreeUsersOnBadgesThatAreNotLimited() throws InterruptedException
    {
        final Context context = RuntimeEnvironment.getApplication();
        select(13, 0);
        // Badge [13][0] is not limited, so its free and pro renders must differ.
        assertFalse(BadgeCatalog.badgeGrid[13][0].limited);
        final Bitmap free = render(context, null);
        AppUtils.saveLicence(context);
        final Bitmap pro = render(context, null);
        assertFalse(free.sameAs(pro));

        select(0, 0);
        // clearTrial drops the licence saved above, so the limited badge renders free first, then
        // pro, and the two must match.
        AppUtils.clearTrial(context);
        final Bitmap limitedFree = render(context, null);
        AppUtils.saveLicence(context);
        assertTrue(limitedFree.sameAs(render(context, null)));
    }

    private static int countDiffering(final Bitmap a, final Bitmap b, final BadgeCatalog.Frame frame)
    {
        int count = 0;
        // Samples every fourth pixel in both directions: a 200-pixel frame gives 50 × 50 = 2500
        // comparisons, and each differing sample counts once.
        for (int y = frame.top; y < frame.top + frame.size; y += 4)
        {
            for (int x = frame.left; x < frame.left + frame.size; x += 4)
            {
                if (a.getPixel(x, y) != b.getPixel(x, y))
                {
                    count++;
                }
            }
        }
        return count;
    }
}
