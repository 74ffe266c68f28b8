package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.ContextThemeWrapper;

import com.melviria.badgemaker.R;

/** The unlock-key question; OK opens the unlocker app's store page. */
public final class ProScreen {

    private ProScreen() {
    }

    public static AlertDialog show(final Activity activity) {
        final AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AppThemeDialog))
            .setTitle(R.string.str_unlockkey_question_title)
            .setMessage(R.string.str_unlockkey_question_text)
            .setIcon(R.drawable.ic_key)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok, (d, which) -> {
                StoreUtils.openStorePage(activity);
                d.dismiss();
            })
            .setNegativeButton(android.R.string.cancel, (d, which) -> d.dismiss())
            .create();
        dialog.show();
        return dialog;
    }
}
