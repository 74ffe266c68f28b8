package com.norlebex.bannerads2.view;

/**
 * Re-posts itself after the layout's interval as long as the timeout is scheduled.
 */
public final class TimeoutRunnable implements Runnable {

    /**
     * Just a pointer to the parent layout
     */
    public final AdTimeoutRelativeLayout layout;

    public TimeoutRunnable(AdTimeoutRelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        // Re-posts only while scheduled, so turning the schedule off in updateTimeout ends the
        // loop.
        if (layout.isTimeoutScheduled()) {
            layout.postDelayed(this, layout.getTimeoutIntervalMillis());
            layout.getOnTimeoutListener();
        }
    }
}
