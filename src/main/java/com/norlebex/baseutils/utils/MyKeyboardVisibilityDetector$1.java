/*
 * Tracks whether the soft keyboard is shown for a host view while its lifecycle owner is resumed,
 * and writes the result into a shared KeyboardVisibilityState. On resume it starts tracking at
 * once or, if the view has no valid layout yet, hands the start to a LayoutReadyListener. Starting
 * records the current visibility and adds a GlobalLayoutChangeListener that the state also holds.
 * On pause it detaches that listener and clears it from the state, so resume and pause must
 * alternate to keep at most one listener attached. Visibility is read from the IME type in the
 * root window insets.
 */
package com.norlebex.baseutils.utils;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;
import unnamed.KeyboardVisibilityState;

public final class MyKeyboardVisibilityDetector$1 implements DefaultLifecycleObserver {
    public final KeyboardVisibilityState keyboardState;
    public final View hostView;

    public MyKeyboardVisibilityDetector$1(View hostView, KeyboardVisibilityState keyboardState) {
        this.hostView = hostView;
        this.keyboardState = keyboardState;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        // The create, start, stop and destroy callbacks only defer to the interface defaults; all
        // tracking work is in onResume and onPause.
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        ViewTreeObserver.OnGlobalLayoutListener globalListener = KeyboardVisibilityState
                .getGlobalListener(this.keyboardState);
        if (globalListener != null) {
            this.hostView.getViewTreeObserver().removeOnGlobalLayoutListener(globalListener);
        }
        // Clearing after removal means a second pause finds nothing stored and does nothing.
        KeyboardVisibilityState.setGlobalListener(this.keyboardState, null);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        View view = this.hostView;
        KeyboardVisibilityState state = this.keyboardState;
        // Insets are only reliable once the view has been laid out.
        if (!view.isLaidOut() || view.isLayoutRequested()) {
            view.addOnLayoutChangeListener(
                    new LayoutReadyListener(state, this, view));
            return;
        }
        KeyboardVisibilityState.setKeyboardVisible(state,
                keyboardVisibleOf(this));
        KeyboardVisibilityState.setGlobalListener(state,
                new GlobalLayoutChangeListener(state, this));
        ViewTreeObserver.OnGlobalLayoutListener globalListener = KeyboardVisibilityState
                .getGlobalListener(state);
        if (globalListener != null) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(globalListener);
        }
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }

    public final boolean isKeyboardVisible() {
        WindowInsetsCompat rootWindowInsets = ViewCompat.getRootWindowInsets(this.hostView);
        // Null insets, as when the view is not attached to a window, count as a hidden keyboard.
        return rootWindowInsets != null && rootWindowInsets
                .isVisible(WindowInsetsCompat.Type.ime());
    }

    public static final boolean keyboardVisibleOf(MyKeyboardVisibilityDetector$1 detector) {
        return detector.isKeyboardVisible();
    }
}
