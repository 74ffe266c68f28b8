package com.norlebex.baseutils.classes.fragment;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import unnamed.ConstructorMarker;
import unnamed.LifecycleDispatchHelper;

/**
 * Observer for the fragment's view lifecycle; unregisters itself when the view is destroyed.
 */
public final class MyFragmentLifecycleObserver$frViewLifecycleObserver$1 implements DefaultLifecycleObserver {

    public MyFragmentLifecycleObserver$frViewLifecycleObserver$1(ConstructorMarker marker) {}

    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // A fragment gets a new view lifecycle owner each time its view is recreated. Because this
        // observer removes itself here, it has to be registered again for each new view.
        owner.getLifecycle().removeObserver(this);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        // The pause, resume, start and stop callbacks only forward this observer and owner to
        // LifecycleDispatchHelper.
        LifecycleDispatchHelper.onPause(this, owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        LifecycleDispatchHelper.onResume(this, owner);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        LifecycleDispatchHelper.onStart(this, owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        LifecycleDispatchHelper.onStop(this, owner);
    }
}
