/*
 * Reads an installed package's version through PackageManager. A package that cannot be found
 * gives null for the code and an empty string for the name.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.content.pm.PackageInfoCompat;

public final class PackageUtils {

    private PackageUtils() {
    }

    private static PackageInfo getPackageInfo(final Context context, final String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (final PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    // Null when the package is not installed.
    public static Integer getVersionCode(final Context context, final String packageName) {
        final PackageInfo info = getPackageInfo(context, packageName);
        // The long version code is cast to int, so its upper 32 bits, the major version part, are
        // dropped.
        return (null == info) ? null : (int) PackageInfoCompat.getLongVersionCode(info);
    }

    public static String getVersionName(final Context context, final String packageName) {
        final PackageInfo info = getPackageInfo(context, packageName);
        // An installed package with no versionName still returns that null here, not the empty
        // string.
        return (null == info) ? "" : info.versionName;
    }
}
