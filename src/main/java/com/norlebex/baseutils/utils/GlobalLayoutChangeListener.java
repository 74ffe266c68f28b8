/*
 * On every global layout pass of the watched view tree, recomputes keyboard visibility through the
 * detector's inset check and writes it into the shared KeyboardVisibilityState; the listener holds
 * no state of its own.
 */
package com.norlebex.baseutils.utils;

import android.view.ViewTreeObserver;

import unnamed.KeyboardVisibilityState;

public final class GlobalLayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MyKeyboardVisibilityDetector$1 detector;
    public final KeyboardVisibilityState keyboardState;

    public GlobalLayoutChangeListener(KeyboardVisibilityState keyboardState, MyKeyboardVisibilityDetector$1 detector) {
        this.keyboardState = keyboardState;
        this.detector = detector;
    }

    @Override
    public final void onGlobalLayout() {
        KeyboardVisibilityState.setKeyboardVisible(this.keyboardState, MyKeyboardVisibilityDetector$1 .keyboardVisibleOf(this.detector));
    }
}
