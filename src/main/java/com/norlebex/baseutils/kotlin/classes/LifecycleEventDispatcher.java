package com.norlebex.baseutils.kotlin.classes;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import unnamed.bs;
import unnamed.ei;
import unnamed.i41;
import unnamed.zx;

/**
 * Forwards each DefaultLifecycleObserver callback to the action given for it in the constructor.
 * The LifecycleOwner argument is not passed on to the actions.
 */
public final class LifecycleEventDispatcher implements DefaultLifecycleObserver {

    public final bs<i41> onCreateAction;

    public final bs<i41> onStartAction;

    public final bs<i41> onResumeAction;

    public final bs<i41> onPauseAction;

    public final bs<i41> onStopAction;

    public final bs<i41> onDestroyAction;

    public LifecycleEventDispatcher(LifecycleOwner lifecycleOwner, bs<i41> provider, bs<i41> provider2, bs<i41> provider3, bs<i41> provider4, bs<i41> provider5, bs<i41> provider6) {
        zx.e(lifecycleOwner, "lifecycleOwner");
        zx.e(provider, "onCreate");
        zx.e(provider2, "onStart");
        zx.e(provider3, "onResume");
        zx.e(provider4, "onPause");
        zx.e(provider5, "onStop");
        zx.e(provider6, "onDestroy");
        this.onCreateAction = provider;
        this.onStartAction = provider2;
        this.onResumeAction = provider3;
        this.onPauseAction = provider4;
        this.onStopAction = provider5;
        this.onDestroyAction = provider6;
        // Registration comes last so every action field is set before any callback can arrive.
        // addObserver may replay events for states the owner has already reached during this call.
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    /**
     * The no-op defaults used by the mask constructor. Each returns i41.a and has no other effect.
     */
    public static final i41 noOpOnCreate() {
        return i41.a;
    }

    public static final i41 noOpOnStart() {
        return i41.a;
    }

    public static final i41 noOpOnResume() {
        return i41.a;
    }

    public static final i41 noOpOnPause() {
        return i41.a;
    }

    public static final i41 noOpOnStop() {
        return i41.a;
    }

    public static final i41 noOpOnDestroy() {
        return i41.a;
    }

    // Default-argument constructor: each set bit in the mask replaces the matching action with a no-op.
    public LifecycleEventDispatcher(final LifecycleOwner lifecycleOwner, bs provider, bs provider2, bs provider3, bs provider4, bs provider5, bs provider6, int i, ei defaultConstructorMarker) {
        // Bit 1 stands for lifecycleOwner, which has no default, so action bits start at 2. For
        // example, mask 96 (32 + 64) keeps the first four actions and makes onStop and onDestroy
        // no-ops.
        this(lifecycleOwner, (i & 2) != 0 ? (() -> noOpOnCreate()) : provider,
                (i & 4) != 0 ? (() -> noOpOnStart()) : provider2,
                (i & 8) != 0 ? (() -> noOpOnResume()) : provider3,
                (i & 16) != 0 ? (() -> noOpOnPause()) : provider4,
                (i & 32) != 0 ? (() -> noOpOnStop()) : provider5,
                (i & 64) != 0 ? (() -> noOpOnDestroy()) : provider6);
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onCreate(LifecycleOwner lifecycleOwner) {
        zx.e(lifecycleOwner, "owner");
        this.onCreateAction.invoke();
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onDestroy(LifecycleOwner lifecycleOwner) {
        zx.e(lifecycleOwner, "owner");
        this.onDestroyAction.invoke();
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onPause(LifecycleOwner lifecycleOwner) {
        zx.e(lifecycleOwner, "owner");
        this.onPauseAction.invoke();
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onResume(LifecycleOwner lifecycleOwner) {
        zx.e(lifecycleOwner, "owner");
        this.onResumeAction.invoke();
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onStart(LifecycleOwner lifecycleOwner) {
        zx.e(lifecycleOwner, "owner");
        this.onStartAction.invoke();
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onStop(LifecycleOwner lifecycleOwner) {
        zx.e(lifecycleOwner, "owner");
        this.onStopAction.invoke();
    }
}
