/*
 * Opens a mail composer addressed to the support address from resources. The subject is the app
 * name and version, and the body holds the OS release and device model below a "--" separator.
 * When Navigation.start returns false, a short toast reports that no mail app is available.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.melviria.badgemaker.R;

/** The feedback mail: a new e-mail to the support address, with app and device in it. */
public final class SupportScreen {

    private SupportScreen() {
    }

    public static void show(final Activity activity) {
        final String version = PackageUtils.getVersionName(activity, activity.getPackageName());
        final Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.support_mail_address)));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + " " + version);
        intent.putExtra(Intent.EXTRA_TEXT, "\n\n--\nAndroid " + Build.VERSION.RELEASE + ", " + Build.MANUFACTURER + " " + Build.MODEL);
        if (!Navigation.start(activity, intent)) {
            Toast.makeText(activity, R.string.error_mail_missing, Toast.LENGTH_SHORT).show();
        }
    }
}
