package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** The app's storage permission (as StoragePermissionChecker), asked by the older main screen with a request code. */
public final class PermissionHelper {

    private PermissionHelper() {
    }

    // True when granted; else asks, and the answer comes to onRequestPermissionsResult.
    public static boolean requestPermission(final Activity activity, final int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
        return false;
    }
}
