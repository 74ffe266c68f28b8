package com.norlebex.bannerads.view;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * RelativeLayout with a repeating timer that only runs while the view is started,
 * visible in its window and the user is present (screen on and unlocked).
 */
public class AdTimeoutRelativeLayout extends RelativeLayout {
    public static final String TAG = AdTimeoutRelativeLayout.class.getSimpleName();

    public int timeoutInterval = 3000;
    public boolean autoStart = false;
    public boolean timerActive = false;
    public boolean started = false;
    public boolean windowVisible = false;
    /**
     * Starts true because no broadcast arrives until the screen turns off, so the timer must be
     * able to run before any receiver event.
     */
    public boolean userPresent = true;

    @Nullable
    public TimeoutListener listener = null;

    /**
     * Screen off pauses the timer. Only ACTION_USER_PRESENT, sent after unlock, resumes it, so
     * turning the screen on while it is still locked keeps it paused.
     */
    public final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                userPresent = false;
                updateState(false);
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                userPresent = true;
                updateState(false);
            }
        }
    };

    /**
     * Reschedules itself after each tick while timerActive. With the default 3000 ms, the first
     * tick comes 3000 ms after activation and then every 3000 ms. The interval is read on every
     * reschedule, so a new value applies from the next tick.
     */
    public final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            if (timerActive) {
                if (listener != null) {
                    listener.onTick(AdTimeoutRelativeLayout.this);
                }
                postDelayed(timeoutTask, timeoutInterval);
            }
        }
    };

    @SuppressLint("CustomViewStyleable")
    public AdTimeoutRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Start timer.
     */
    public void start() {
        started = true;
        updateState(true);
    }

    /**
     * Stop timer.
     */
    public void stop() {
        started = false;
        updateState(false);
    }

    /**
     * Starts or stops the timer depending on window visibility, start state and user presence.
     *
     * @param showStart if true, the listener is told when the timer starts.
     */
    public void updateState(boolean showStart) {
        // The timer runs only while all three conditions hold. The task is posted or removed only
        // when this value changes, so repeated calls never queue duplicate callbacks.
        boolean active = windowVisible && started && userPresent;
        if (active != timerActive) {
            if (active) {
                // onTimerStart fires only on the path from start(). Resuming after a visibility
                // change or an unlock restarts the ticks silently.
                if (showStart) {
                    if (listener != null) {
                        listener.onTimerStart(this);
                    }
                }
                postDelayed(timeoutTask, timeoutInterval);
            } else {
                removeCallbacks(timeoutTask);
            }
            timerActive = active;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // Broadcasts are delivered on this view's handler, the same thread the timer runs on.
        // Every registration here needs the unregister in onDetachedFromWindow.
        getContext().registerReceiver(screenReceiver, filter, null, getHandler());

        // start() only marks the view as started; ticks begin once the window is also visible.
        if (autoStart) {
            start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Cleared before updateState so that detaching always stops the timer and drops the
        // pending task.
        windowVisible = false;

        getContext().unregisterReceiver(screenReceiver);
        updateState(false);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        // INVISIBLE and GONE both pause the timer.
        windowVisible = visibility == VISIBLE;
        updateState(false);
    }

    @NonNull
    @Override
    public CharSequence getAccessibilityClassName() {
        // Reports itself to accessibility services as a ViewFlipper.
        return ViewFlipper.class.getName();
    }

    /**
     * Set 'auto-start' to the view.
     * If this value is false. you have to manually call {@code start()} method.
     * Otherwise, timer will start automatically when the view is attached to the window.
     *
     * @param autoStart if it is true, the view start timer once the view attached to the window.
     */
    @SuppressWarnings("unused")
    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    /**
     * Assign timeout listener.
     * This is the callback to tell you timer is started or ticked.
     *
     * @param listener TimeoutListener This will be called when timer ticked.
     */
    public void setOnTimeoutListener(@Nullable TimeoutListener listener) {
        this.listener = listener;
    }

    /**
     * Set timer interval (milli-secs).
     *
     * @param timeoutInterval Interval in milli-secs of next tick.
     */
    @SuppressWarnings("unused")
    public void setTimeoutInterval(int timeoutInterval) {
        this.timeoutInterval = timeoutInterval;
    }

    /**
     * Listener for timer.
     */
    public interface TimeoutListener {
        /**
         * Timer is started.
         *
         * @param view is the owner of this listener.
         */
        void onTimerStart(@NonNull AdTimeoutRelativeLayout view);

        /**
         * Timer is ticked.
         *
         * @param view is the owner of this listener.
         */
        void onTick(@NonNull AdTimeoutRelativeLayout view);
    }
}
