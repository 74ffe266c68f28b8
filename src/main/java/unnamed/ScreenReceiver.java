/*
 * Relays screen broadcasts to an AdTimeoutRelativeLayout. Screen-off marks the user absent and
 * user-present marks them present, and each is followed by refreshTimeout so the layout
 * re-evaluates its timeout. Other actions are ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norlebex.bannerads2.view.AdTimeoutRelativeLayout;

/** Screen off stops the layout's timeout; the user's unlock lets it run again. */
public final class ScreenReceiver extends BroadcastReceiver {
    private final AdTimeoutRelativeLayout layout;

    public ScreenReceiver(final AdTimeoutRelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final String action = intent.getAction();
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            // The flag is set before refreshTimeout so that the refresh sees the new state.
            AdTimeoutRelativeLayout.setUserPresent(layout, false);
            AdTimeoutRelativeLayout.refreshTimeout(layout);
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
            AdTimeoutRelativeLayout.setUserPresent(layout, true);
            AdTimeoutRelativeLayout.refreshTimeout(layout);
        }
    }
}
