/*
 * Cancels the coroutine job held in the public job field when the lifecycle owner pauses or is
 * destroyed, and resets the AdMobBannerManager's state when it resumes. Nothing in this class
 * assigns job. While it is null, pause and destroy skip cancelling and only make the state call on
 * the manager.
 */
package com.norlebex.banneradhandlerold.managers;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import unnamed.AdMobBannerManager;
import kotlinx.coroutines.Job;

public final class AdMobBannerManager$lifecycleObserver$1 implements DefaultLifecycleObserver {
    /**
     * Nothing here writes this field. The callbacks read it fresh on each event and skip
     * cancelling while it is null.
     */
    public Job job;
    private final AdMobBannerManager manager;

    public AdMobBannerManager$lifecycleObserver$1(AdMobBannerManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        Job job = this.job;
        if (job != null) {
            // cancel$default with a null cause and mask 1 uses the default cause, which is the
            // same as calling cancel() with no argument.
            Job.DefaultImpls.cancel$default(job, null, 1, null);
        }
        AdMobBannerManager.getState(manager);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        Job job = this.job;
        if (job != null) {
            Job.DefaultImpls.cancel$default(job, null, 1, null);
        }
        // This follows the same steps as onDestroy, so a pause cancels the job just as a destroy
        // does.
        AdMobBannerManager.getState(manager);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        // The reset comes first, so the state call that follows runs on the manager after it has
        // been reset.
        AdMobBannerManager.resetState(manager);
        AdMobBannerManager.getState(manager);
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
