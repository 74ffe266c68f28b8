/*
 * Forwards the six lifecycle callbacks of one LifecycleOwner to six actions supplied at
 * construction. The main constructor stores the actions and registers the object on the owner's
 * lifecycle itself, so no further call is needed to start dispatch. The mask constructor swaps in
 * no-op actions for the set bits and then delegates to the main one. Each callback checks its
 * owner argument and runs the matching stored action. The actions are final, so they cannot be
 * replaced later.
 */
package com.norlebex.baseutils.kotlin.classes;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LifecycleEventDispatcher implements DefaultLifecycleObserver {

    /**
     * Each action runs synchronously on the thread that delivers the event, so an exception thrown
     * by an action propagates out of the lifecycle dispatch.
     */
    public final Function0<Unit> onCreateAction;

    public final Function0<Unit> onStartAction;

    public final Function0<Unit> onResumeAction;

    public final Function0<Unit> onPauseAction;

    public final Function0<Unit> onStopAction;

    public final Function0<Unit> onDestroyAction;

    public LifecycleEventDispatcher(LifecycleOwner lifecycleOwner, Function0<Unit> onCreate, Function0<Unit> onStart, Function0<Unit> onResume, Function0<Unit> onPause, Function0<Unit> onStop, Function0<Unit> onDestroy) {
        // All null checks come before addObserver, so a null argument fails before this observer
        // is registered on the lifecycle.
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(onCreate, "onCreate");
        Intrinsics.checkNotNullParameter(onStart, "onStart");
        Intrinsics.checkNotNullParameter(onResume, "onResume");
        Intrinsics.checkNotNullParameter(onPause, "onPause");
        Intrinsics.checkNotNullParameter(onStop, "onStop");
        Intrinsics.checkNotNullParameter(onDestroy, "onDestroy");
        this.onCreateAction = onCreate;
        this.onStartAction = onStart;
        this.onResumeAction = onResume;
        this.onPauseAction = onPause;
        this.onStopAction = onStop;
        this.onDestroyAction = onDestroy;
        // Registration is the last step because the androidx LifecycleRegistry's addObserver
        // replays the events the owner has already passed. An owner that is already resumed calls
        // onCreate, onStart and onResume here before the constructor returns, so every field must
        // be set first.
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    /**
     * The no-op defaults used by the mask constructor. Each returns Unit and has no other effect.
     */
    public static final Unit noOpOnCreate() {
        return Unit.INSTANCE;
    }

    public static final Unit noOpOnStart() {
        return Unit.INSTANCE;
    }

    public static final Unit noOpOnResume() {
        return Unit.INSTANCE;
    }

    public static final Unit noOpOnPause() {
        return Unit.INSTANCE;
    }

    public static final Unit noOpOnStop() {
        return Unit.INSTANCE;
    }

    public static final Unit noOpOnDestroy() {
        return Unit.INSTANCE;
    }

    // Default-argument constructor: each set bit in the mask replaces the matching action with a no-op.
    public LifecycleEventDispatcher(final LifecycleOwner lifecycleOwner, Function0 onCreate, Function0 onStart, Function0 onResume, Function0 onPause, Function0 onStop, Function0 onDestroy, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 stands for lifecycleOwner, which has no default, so the action bits start at 2.
        // For example, mask 66 (2 + 64) gives no-op onCreate and onDestroy actions and keeps the
        // other four as passed.
        this(lifecycleOwner, (mask & 2) != 0 ? (() -> noOpOnCreate()) : onCreate,
                (mask & 4) != 0 ? (() -> noOpOnStart()) : onStart,
                (mask & 8) != 0 ? (() -> noOpOnResume()) : onResume,
                (mask & 16) != 0 ? (() -> noOpOnPause()) : onPause,
                (mask & 32) != 0 ? (() -> noOpOnStop()) : onStop,
                (mask & 64) != 0 ? (() -> noOpOnDestroy()) : onDestroy);
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onCreate(LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
        this.onCreateAction.invoke();
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onDestroy(LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
        this.onDestroyAction.invoke();
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onPause(LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
        this.onPauseAction.invoke();
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onResume(LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
        this.onResumeAction.invoke();
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onStart(LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
        this.onStartAction.invoke();
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onStop(LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
        this.onStopAction.invoke();
    }
}
