package unnamed;

import android.os.SystemClock;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Click listeners that ignore further clicks within an interval after one went through. */
public final class ViewClicks {
    public static final long DEFAULT_INTERVAL_MILLIS = 500L;

    private ViewClicks() {
    }

    public static void setThrottledClickListener(final View view, final long intervalMillis, final Function1<View, Unit> onClick) {
        view.setOnClickListener(new View.OnClickListener() {
            private long lastClick = -intervalMillis;

            @Override
            public void onClick(final View v) {
                final long now = SystemClock.elapsedRealtime();
                if (now - lastClick >= intervalMillis) {
                    lastClick = now;
                    onClick.invoke(v);
                }
            }
        });
    }

    // Bit 1 of mask: the interval was left out, so the default applies.
    public static void setThrottledClickListener$default(final View view, final long intervalMillis, final Function1<View, Unit> onClick, final int mask, final Object marker) {
        setThrottledClickListener(view, ((mask & 1) != 0) ? DEFAULT_INTERVAL_MILLIS : intervalMillis, onClick);
    }
}
