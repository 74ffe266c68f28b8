/*
 * Exercises the main screen's save, share and print menu actions, handleMenuAction with 2, 3 and
 * 4, on a MainActivity opened through StartTest.openMain, and checks that an IconResource survives
 * parcelling. Saved pictures land in a named folder under the external pictures directory; the
 * helpers list them, poll without running the main thread, and spot the finished save by its
 * notification. The tests use two kinds of wait: sleepUntil shows that work goes on while the main
 * thread stands still. StartTest.waitFor then runs the main looper so that results posted back to
 * it appear. The share test also fakes a chooser and a receiving app in the package manager.
 */
package com.melviria.badgemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.drawable.IconCompat;
import androidx.preference.PreferenceManager;

import com.norlebex.baseutils.classes.resources.IconResource;

import com.melviria.badgemaker.mainactivity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.InputStream;
import java.util.function.BooleanSupplier;

import unnamed.AppUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveSharePrintTest
{
    private static File[] saved(final MainActivity main)
    {
        // listFiles gives null while the folder does not exist yet; that case becomes an empty
        // array so callers can read length.
        final File[] files = new File(main.getExternalFilesDir(Environment.DIRECTORY_PICTURES), main.getString(R.string.savefileDirectory)).listFiles();
        return files == null ? new File[0] : files;
    }

    // Waits up to ten seconds while the main thread is not run.
    private static void sleepUntil(final BooleanSupplier done) throws InterruptedException
    {
        // 500 rounds of 20 ms; the condition is checked before each sleep, so one already true
        // returns at once. Timing out raises nothing: the caller's next assertion catches it.
        for (int i = 0; (i < 500) && !done.getAsBoolean(); i++)
        {
            Thread.sleep(20);
        }
    }

    // The save is over once the saved picture's notification replaces the ongoing one.
    private static boolean savedNotificationShown(final MainActivity main)
    {
        final StatusBarNotification[] active = main.getSystemService(NotificationManager.class).getActiveNotifications();
        // Exactly one active notification is required, so the ongoing notification still showing
        // beside the saved one counts as not done.
        return (active.length == 1) && main.getString(R.string.notification_title_picture).equals(active[0].getNotification().extras.getString(Notification.EXTRA_TITLE));
    }

    private static void handles(final MainActivity main, final ComponentName component, final String action, final String type) throws Exception
    {
        // Registers the component first so that the intent filter can be attached to it.
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(component);
        final IntentFilter filter = new IntentFilter(action);
        // Implicit intents started as activities are matched only against filters that carry the
        // DEFAULT category.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // A null type adds no data type, for actions such as the chooser that carry no data.
        if (type != null)
        {
            filter.addDataType(type);
        }
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    private static MainActivity mainWithNotifications()
    {
        final Application app = RuntimeEnvironment.getApplication();
        // Granted before the activity is built, so the save's notifications can be posted.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        return StartTest.openMain();
    }

    @Test
    public void aLockedBadgeIsSavedAsASmallJpegAndTheSavedNotificationIsPosted() throws Exception
    {
        final MainActivity main = mainWithNotifications();
        assertTrue(main.handleMenuAction(2));
        // The picture is rendered and written off the main thread, which is not run meanwhile.
        sleepUntil(() -> saved(main).length == 1);
        // The file exists while the main looper has not run, so writing it needs no main thread.
        // The notification does need it, hence waitFor next.
        assertEquals(1, saved(main).length);
        StartTest.waitFor(() -> savedNotificationShown(main));

        final File file = saved(main)[0];
        assertTrue(file.getName().startsWith(main.getString(R.string.savefileNameBase)));
        assertTrue(file.getName().endsWith(".jpg"));
        // inJustDecodeBounds fills only the width and height into the options, without decoding
        // pixels.
        final BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), size);
        // 240 by 320 is one third of the 720 by 960 card that renderCard draws: the small copy
        // saved for a locked badge.
        assertEquals(240, size.outWidth);
        assertEquals(320, size.outHeight);

        // The shadow lists every posted notification; the first one carries the picture title.
        final Notification posted = shadowOf(main.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals(main.getString(R.string.notification_title_picture), posted.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void aFailedSaveShowsTheErrorDialog() throws Exception
    {
        final MainActivity main = mainWithNotifications();
        // A file where the pictures' folder should be: the folder cannot be made.
        final File folder = new File(main.getExternalFilesDir(Environment.DIRECTORY_PICTURES), main.getString(R.string.savefileDirectory));
        // Makes sure the parent exists so createNewFile succeeds; the plain file then blocks
        // making a folder of the same name.
        assertTrue(folder.getParentFile().isDirectory() || folder.getParentFile().mkdirs());
        assertTrue(folder.createNewFile());
        // A new user's consent form is already up: wait for the next dialog.
        final android.app.Dialog consentForm = ShadowDialog.getLatestDialog();
        main.handleMenuAction(2);
        // Compared by identity with the consent form, so any dialog shown after it ends the wait.
        StartTest.waitFor(() -> ShadowDialog.getLatestDialog() != consentForm);
        final android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.err_title_message), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // A failed save leaves no notification active, neither the ongoing one nor a saved one.
        assertEquals(0, main.getSystemService(NotificationManager.class).getActiveNotifications().length);
    }

    @Test
    public void aProUserSavesTheFullBadgeAsPngWhenTheSettingSaysSo()
    {
        AppUtils.saveLicence(RuntimeEnvironment.getApplication());
        // The save type setting is stored as a string; "1" together with a licence gives a PNG
        // here.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("key_save_image_type", "1").commit();
        final MainActivity main = mainWithNotifications();
        main.handleMenuAction(2);
        StartTest.waitFor(() -> savedNotificationShown(main));
        final File file = saved(main)[0];
        assertTrue(file.getName().endsWith(".png"));
        final Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        // 720 wide: the full card rather than the 240-wide copy of a locked save.
        assertEquals(720, bitmap.getWidth());
    }

    @Test
    public void shareHandsAReadableImageToTheChooser() throws Exception
    {
        final MainActivity main = StartTest.openMain();
        // A device has the system's chooser and an app that takes pictures.
        handles(main, new ComponentName("android", "com.android.internal.app.ChooserActivity"), Intent.ACTION_CHOOSER, null);
        handles(main, new ComponentName("org.example.gallery", "org.example.gallery.Share"), Intent.ACTION_SEND, "image/*");
        assertTrue(main.handleMenuAction(3));
        // The main thread runs until the share starts (its progress shows); then the picture is
        // written off it, and the chooser is started back on it: not while it is not run.
        final View progress = main.findViewById(R.id.progress_bar);
        // Runs one main-looper task at a time, so the loop stops as soon as the progress shows,
        // before the looper could run the chooser start. Sleeping only while the looper is idle
        // avoids spinning when nothing is queued.
        for (int i = 0; (i < 500) && (progress.getVisibility() != View.VISIBLE); i++)
        {
            if (shadowOf(Looper.getMainLooper()).isIdle())
            {
                Thread.sleep(20);
            }
            else
            {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        // The share picture has a fixed name in the cache directory.
        final File shareFile = new File(main.getCacheDir(), "badgemaker_sharefile.jpg");
        sleepUntil(shareFile::exists);
        Thread.sleep(200);
        // With the file written and the main looper stopped, no activity may have started yet: the
        // chooser start waits for the main thread.
        assertNull(shadowOf(main).peekNextStartedActivity());
        // Running the main looper now lets the posted chooser start go through.
        StartTest.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        final Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the SEND intent in EXTRA_INTENT.
        final Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        final Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals("content", uri.getScheme());
        // The read grant lets the receiving app open the content URI.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reading the URI through the content resolver shows the provider serves the written file
        // as a decodable 240-wide picture.
        try (InputStream in = main.getContentResolver().openInputStream(uri))
        {
            final Bitmap shared = BitmapFactory.decodeStream(in);
            assertEquals(240, shared.getWidth());
        }
    }

    @Test
    public void printGoesToThePrintManagerOrToTheProScreenForALockedBadge()
    {
        final MainActivity main = StartTest.openMain();
        // Cleared so that only print-manager logs from this test are counted.
        ShadowLog.clear();
        assertTrue(main.handleMenuAction(4));
        // A free user with a locked badge gets a dialog instead; after idling, an empty
        // print-manager log shows that no print job was made.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("PrintManager").isEmpty());

        // Robolectric's print manager has no print service: it takes the job and says so.
        AppUtils.saveLicence(main);
        // With a licence the same action reaches the print manager, whose log line is the only
        // sign that the job arrived.
        assertTrue(main.handleMenuAction(4));
        StartTest.waitFor(() -> !ShadowLog.getLogsForTag("PrintManager").isEmpty());
        assertEquals("Feature android.software.print not available", ShadowLog.getLogsForTag("PrintManager").get(0).msg);
    }

    // A notification's icon may be given as an icon rather than an id; it survives a parcel.
    @Test
    public void anIconResourceOfAnIconSurvivesAParcel()
    {
        final IconResource icon = new IconResource.ByIcon(IconCompat.createWithResource(RuntimeEnvironment.getApplication(), R.drawable.ic_notification));
        final Parcel parcel = Parcel.obtain();
        // writeParcelable writes the class name first, so readParcelable can find the creator
        // again.
        parcel.writeParcelable(icon, 0);
        // Rewinds so that reading starts at the written data.
        parcel.setDataPosition(0);
        final IconResource read = parcel.readParcelable(IconResource.class.getClassLoader(), IconResource.class);
        assertEquals(R.drawable.ic_notification, ((IconResource.ByIcon) read).getIcon().getResId());
        // Returns the parcel to the pool after use.
        parcel.recycle();
    }
}
