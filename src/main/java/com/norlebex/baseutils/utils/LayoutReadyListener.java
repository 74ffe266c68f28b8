/*
 * Runs once, on the host view's first layout change after the detector deferred its start in
 * onResume. It then does the same start-up as the direct path: it stores the current keyboard
 * visibility, creates a GlobalLayoutChangeListener, saves it in the shared state and attaches it
 * to the host view's tree observer.
 */
package com.norlebex.baseutils.utils;

import android.view.View;
import android.view.ViewTreeObserver;

import unnamed.KeyboardVisibilityState;

public final class LayoutReadyListener implements View.OnLayoutChangeListener {
    public final KeyboardVisibilityState keyboardState;
    public final MyKeyboardVisibilityDetector$1 detector;
    public final View hostView;

    public LayoutReadyListener(KeyboardVisibilityState keyboardState, MyKeyboardVisibilityDetector$1 
            detector, View hostView) {
        this.keyboardState = keyboardState;
        this.detector = detector;
        this.hostView = hostView;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removing itself first makes this one-shot. Later layouts are the global listener's job,
        // and a repeat run would attach another global listener.
        v.removeOnLayoutChangeListener(this);
        KeyboardVisibilityState 
                .setKeyboardVisible(this.keyboardState, 
                        MyKeyboardVisibilityDetector$1.keyboardVisibleOf(
                                this.detector));
        KeyboardVisibilityState state = this.keyboardState;
        KeyboardVisibilityState 
                .setGlobalListener(state, new GlobalLayoutChangeListener(
                        state, this.detector));
        // Adding the instance read back from the state keeps it the same object that the
        // detector's onPause later removes.
        ViewTreeObserver.OnGlobalLayoutListener globalListener = KeyboardVisibilityState 
                .getGlobalListener(this.keyboardState);
        if (globalListener != null) {
            this.hostView.getViewTreeObserver().addOnGlobalLayoutListener(globalListener);
        }
    }
}
