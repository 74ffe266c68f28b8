/*
 * Ties observation of a fragment's view lifecycle LiveData to the lifecycle this object is added
 * to. onCreate starts the observation, and onDestroy ends it and detaches this object.
 */
package com.norlebex.baseutils.classes.fragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Observes the fragment's view lifecycle owner while the fragment itself exists.
 */
public final class MyFragmentLifecycleObserver$1 implements DefaultLifecycleObserver {
    public final Fragment fragment;
    public final Observer<LifecycleOwner> observer;

    public MyFragmentLifecycleObserver$1(Fragment fragment, Observer<LifecycleOwner> observer, DefaultConstructorMarker marker) {
        this.fragment = fragment;
        this.observer = observer;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        // The fragment owns this observation, so values arrive only while the fragment is at least
        // started. The observer receives each new view owner, and null when the view is destroyed.
        fragment.getViewLifecycleOwnerLiveData().observe(fragment, observer);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        fragment.getViewLifecycleOwnerLiveData().removeObserver(observer);
        // Removing itself after the cleanup leaves no registration behind on the destroyed
        // lifecycle.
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
