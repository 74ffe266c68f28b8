package unnamed;

import android.Manifest;
import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** The app's storage permission (as StoragePermissionChecker), asked by the older main screen with a request code. */
public final class PermissionHelper {

    private PermissionHelper() {
    }

    // True when granted; else asks, and the answer comes to onRequestPermissionsResult.
    public static boolean requestPermission(final Activity activity, final int requestCode) {
        if (StoragePermissionChecker.Companion.hasLegacyStorageAccess()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
        return false;
    }
}
