package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.melviria.badgemaker.R;

/** Opens the store page of the unlocker app. */
public final class StoreUtils {

    private StoreUtils() {
    }

    public static boolean openStorePage(final Activity activity) {
        try {
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.str_unlockkey_address)));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            return true;
        } catch (final ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.error_google_play_store_missing, Toast.LENGTH_SHORT).show();
            return false;
        }
    }
}
