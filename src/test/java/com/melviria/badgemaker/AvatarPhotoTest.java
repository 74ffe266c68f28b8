/*
 * Robolectric tests that drive the avatar photo flow end to end on MainActivity. pick taps the
 * photo button and answers the picker, and crop runs the crop screen and returns its result. The
 * badge preview is then sampled at the avatar frame's centre to see the magenta test photo arrive.
 * DriveProvider serves that photo under the DRIVE authority, so the second test can check that
 * such a content URI is first copied into the cache as drive_photo. Native graphics mode gives the
 * bitmaps real pixels.
 */
package com.melviria.badgemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.widget.ImageView;

import com.canhub.cropper.CropImageView;
import com.melviria.badgemaker.mainactivity.MainActivity;
import com.norlebex.mycanhubcropper.MyCanHubCropperActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.BadgeCatalog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AvatarPhotoTest
{
    /**
     * The second test registers DriveProvider under this authority and picks a document URI built
     * on it.
     */
    private static final String DRIVE = "com.google.android.apps.docs.storage";

    /** Stands for the Drive app: one document, the photo file. */
    public static final class DriveProvider extends ContentProvider
    {
        /**
         * The field is static so the test can set the file before Robolectric creates the
         * provider. query and openFile both read it.
         */
        static File photo;

        @Override
        public boolean onCreate()
        {
            return true;
        }

        @Override
        public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] args, final String order)
        {
            final MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            // Returns one row with the display name and the file's length in bytes, which is what
            // a client reading OpenableColumns needs.
            cursor.addRow(new Object[] {"photo.png", photo.length()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(final Uri uri, final String mode) throws java.io.FileNotFoundException
        {
            return ParcelFileDescriptor.open(photo, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(final Uri uri)
        {
            return "image/png";
        }

        @Override
        public Uri insert(final Uri uri, final ContentValues values)
        {
            return null;
        }

        @Override
        public int delete(final Uri uri, final String selection, final String[] args)
        {
            return 0;
        }

        @Override
        public int update(final Uri uri, final ContentValues values, final String selection, final String[] args)
        {
            return 0;
        }
    }

    private static File photo(final Activity activity) throws IOException
    {
        // A 300x300 all-magenta square, so every pixel of the cropped avatar should read as
        // magenta.
        final Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.MAGENTA);
        final File file = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file))
        {
            // PNG is lossless, so the file keeps the exact colour, and the quality value has no
            // effect for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static Bitmap preview(final MainActivity main)
    {
        return ((BitmapDrawable) ((ImageView) main.findViewById(R.id.badge_preview)).getDrawable()).getBitmap();
    }

    // Taps the photo control and answers the picker with the given photo (null: cancelled).
    private static Intent pick(final MainActivity main, final Uri photo)
    {
        main.findViewById(R.id.editor_photo_button).performClick();
        // Consuming the picker request here means the next started activity can only be one the
        // app starts after the pick.
        final Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(picker, photo == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                                     photo == null ? null : new Intent().setData(photo));
        // This gives the app time to start its follow-up screen. After a cancel nothing is
        // started, so the peek stays null and the method returns null.
        StartTest.waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        return shadowOf(main).peekNextStartedActivityForResult() == null ? null : shadowOf(main).getNextStartedActivityForResult().intent;
    }

    // Crops the whole square photo on the crop screen and hands the result back.
    private static Bitmap crop(final MainActivity main, final Intent cropIntent)
    {
        assertEquals(MyCanHubCropperActivity.class.getName(), cropIntent.getComponent().getClassName());
        // Robolectric has no EGL, which the cropper asks for the largest texture once: it is given
        // the usual limit of devices instead.
        ReflectionHelpers.setStaticField(com.canhub.cropper.BitmapUtils.class, "mMaxTextureSize", 2048);
        // setup takes the crop screen through create, start and resume with the app's own crop
        // intent.
        final MyCanHubCropperActivity cropper = Robolectric.buildActivity(MyCanHubCropperActivity.class, cropIntent).setup().get();
        final CropImageView view = cropper.findViewById(R.id.cropImageView);
        // Cropping needs the image loaded, which a non-null whole-image rectangle shows.
        StartTest.waitFor(() -> view.getWholeImageRect() != null);
        cropper.onOptionsItemSelected(new RoboMenuItem(R.id.crop));
        StartTest.waitFor(cropper::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());

        // The old preview is kept so that the wait below ends only once the app has installed a
        // new bitmap object.
        final Bitmap before = preview(main);
        shadowOf(main).receiveResult(cropIntent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        StartTest.waitFor(() -> preview(main) != before);
        return preview(main);
    }

    private static int avatarCentre(final Bitmap badge)
    {
        final BadgeCatalog.Frame frame = BadgeCatalog.badgeGrid[0][0].frame;
        // Samples the centre of the first design's avatar frame in badge coordinates. For example,
        // a frame with left 40, top 60 and size 200 is sampled at (140, 160).
        return badge.getPixel(frame.left + frame.size / 2, frame.top + frame.size / 2);
    }

    // The photo's colour, give or take what JPEG makes of it.
    private static boolean isPhoto(final int pixel)
    {
        // Magenta is 255 red, 0 green and 255 blue; the margins allow for compression noise.
        return Color.red(pixel) > 240 && Color.green(pixel) < 16 && Color.blue(pixel) > 240;
    }

    @Test
    public void aPickedPhotoIsCroppedIntoTheAvatarFrame() throws IOException
    {
        final MainActivity main = StartTest.openMain();
        // Before any pick, the avatar centre is plain white.
        assertEquals(Color.WHITE, avatarCentre(preview(main)));
        final Bitmap badge = crop(main, pick(main, Uri.fromFile(photo(main))));
        assertTrue(isPhoto(avatarCentre(badge)));
    }

    @Test
    public void aDrivePhotoIsDownloadedFirstAndACancelledPickChangesNothing() throws IOException
    {
        final MainActivity main = StartTest.openMain();
        final Bitmap before = preview(main);
        // A cancel starts no crop screen and leaves the very same preview bitmap in place.
        assertNull(pick(main, null));
        assertSame(before, preview(main));

        DriveProvider.photo = photo(main);
        Robolectric.setupContentProvider(DriveProvider.class, DRIVE);
        final Intent cropIntent = pick(main, Uri.parse("content://" + DRIVE + "/document/1"));
        // The cached copy must match the provider's file in length before cropping starts.
        assertTrue(new File(main.getCacheDir(), "drive_photo").length() == DriveProvider.photo.length());
        assertTrue(isPhoto(avatarCentre(crop(main, cropIntent))));
    }
}
