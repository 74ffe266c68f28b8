/*
 * Lifecycle observer whose only action of its own is to unregister itself from the owner's
 * lifecycle on the destroy event. Every other callback keeps the interface's default behavior.
 */
package com.norlebex.baseutils.classes.fragment;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Observer for the fragment's view lifecycle; unregisters itself when the view is destroyed.
 */
public final class MyFragmentLifecycleObserver$frViewLifecycleObserver$1 implements DefaultLifecycleObserver {

    /**
     * The marker argument is ignored, and the object keeps no state.
     */
    public MyFragmentLifecycleObserver$frViewLifecycleObserver$1(DefaultConstructorMarker marker) {}

    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // Uses the owner passed to the callback, so it detaches from whichever lifecycle delivered
        // the event without holding a reference of its own.
        owner.getLifecycle().removeObserver(this);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }
}
