/*
 * Posts a repeating timeout runnable every timeoutIntervalMillis (3000 ms by default), but only
 * while the layout is started, its window is visible and the user is present. Attaching registers
 * a screen broadcast receiver and can auto-start the layout. start, window visibility changes,
 * detach and the static refreshTimeout all go through updateTimeout, which posts or removes the
 * runnable only when that combined condition changes. setUserPresent only changes the flag; a
 * following refreshTimeout is needed to act on it.
 */
package com.norlebex.bannerads2.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;

import kotlin.NoWhenBranchMatchedException;

import unnamed.ScreenReceiver;

/**
 * Layout which triggers timeout events only when it's shown and the device is interactive
 * (not in lock screen).
 */
public final class AdTimeoutRelativeLayout extends RelativeLayout {
    public static final Companion Companion = new Companion();
    /**
     * When true, onAttachedToWindow calls start(), so this must be set before the view is
     * attached.
     */
    public boolean autoStart;
    /**
     * Holds the last decision made by updateTimeout. TimeoutRunnable reads it to decide whether to
     * post itself again.
     */
    public boolean timeoutScheduled;
    /**
     * Only start() sets this, and nothing here clears it, so after the first start only visibility
     * and user presence decide.
     */
    public boolean started;
    public boolean windowVisible;
    /**
     * This delay is used for the first post and for every re-post. A new value only affects posts
     * made after the change.
     */
    public long timeoutIntervalMillis = 3000L;
    /**
     * Starting as true lets a started, visible layout schedule the timeout without waiting for any
     * broadcast.
     */
    public boolean userPresent = true;
    public final Runnable timeoutRunnable = new TimeoutRunnable(this);
    public final BroadcastReceiver screenReceiver = new ScreenReceiver(this);

    public AdTimeoutRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Setting the flag does not reschedule anything. refreshTimeout must be called afterwards for
     * the change to take effect.
     */
    public static final void setUserPresent(AdTimeoutRelativeLayout layout, boolean present) {
        layout.userPresent = present;
    }

    public static final void refreshTimeout(AdTimeoutRelativeLayout layout) {
        layout.updateTimeout();
    }

    public final boolean isTimeoutScheduled() {
        return timeoutScheduled;
    }

    public final void start() {
        if (started) {
            return;
        }
        started = true;
        updateTimeout();
    }

    /**
     * Schedules the timeout while the window is visible, the layout is started and the user is
     * present; cancels it otherwise.
     */
    public final void updateTimeout() {
        boolean schedule;
        if (windowVisible && started && userPresent) {
            schedule = true;
        } else {
            schedule = false;
        }
        // The early return stops duplicate posts. For example, if the layout is visible, started
        // and present and the runnable is already pending, a second call posts nothing more.
        if (schedule == timeoutScheduled) {
            return;
        }
        timeoutScheduled = schedule;
        if (schedule) {
            postDelayed(timeoutRunnable, timeoutIntervalMillis);
            return;
        }
        if (schedule) {
            throw new NoWhenBranchMatchedException();
        }
        removeCallbacks(timeoutRunnable);
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        // Accessibility services are told this layout is a ViewFlipper.
        return ViewFlipper.class.getName();
    }

    public final long getTimeoutIntervalMillis() {
        return timeoutIntervalMillis;
    }

    /**
     * Subscribe to [Intent.ACTION_SCREEN_OFF] and [Intent.ACTION_USER_PRESENT] when we are
     * attached to a window.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // Because the view's handler is passed, broadcasts are delivered on the thread of that
        // handler.
        ContextCompat.registerReceiver(getContext(), screenReceiver, filter, null, getHandler(), ContextCompat.RECEIVER_EXPORTED);
        // Registration happens before the auto-start, so the receiver is in place by the time any
        // timeout is posted.
        if (autoStart) {
            start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing windowVisible before updateTimeout makes sure any pending runnable is removed
        // once the view is detached.
        windowVisible = false;
        // This call matches the registration in onAttachedToWindow, so it depends on attach and
        // detach taking turns.
        getContext().unregisterReceiver(screenReceiver);
        updateTimeout();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Both INVISIBLE and GONE count as not visible here.
        windowVisible = visibility == VISIBLE;
        updateTimeout();
    }

    public final void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public final void setTimeoutIntervalMillis(long timeoutIntervalMillis) {
        this.timeoutIntervalMillis = timeoutIntervalMillis;
    }

    public final OnTimeoutListener getOnTimeoutListener() {
        return null;
    }

    public final void setOnTimeoutListener(OnTimeoutListener listener) {
    }

    public interface OnTimeoutListener {
    }

    public static final class Companion {

        public Companion() {
        }
    }
}
