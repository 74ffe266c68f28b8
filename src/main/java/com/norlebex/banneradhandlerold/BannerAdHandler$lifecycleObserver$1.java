/*
 * Removes every registration the owning BannerAdHandler holds once the lifecycle owner is
 * destroyed. The other callbacks do nothing beyond the interface defaults.
 */
package com.norlebex.banneradhandlerold;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import unnamed.BannerAdHandler;

public final class BannerAdHandler$lifecycleObserver$1 implements DefaultLifecycleObserver {

    private final BannerAdHandler handler;

    public BannerAdHandler$lifecycleObserver$1(BannerAdHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // The observer detaches itself first, so the lifecycle sends it no later events.
        owner.getLifecycle().removeObserver(this);
        // The handler's current value is set to null, and then its listener and view collections
        // are emptied, so nothing from the destroyed owner is still referenced after destroy.
        BannerAdHandler.setCurrent(handler, null);
        BannerAdHandler.getListeners(handler).clear();
        BannerAdHandler.getViews(handler).clear();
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
