/*
 * Base for coroutine objects tied to a job: it reports itself active by default, has no parent
 * handle, and removes itself from its job when disposed. The job field must be set before getJob,
 * dispose or toString is used.
 */
package unnamed;

public abstract class AbstractJob extends Coroutine implements Job, Disposable {
    public JobHandle job;

    public abstract boolean isCompleted();

    public abstract void onFailure(Throwable th);

    public boolean isActive() {
        return true;
    }

    public Handle getParentHandle() {
        return null;
    }

    public void dispose() {
        getJob().removeJob(this);
    }

    public String toString() {
        return ClassNames.simpleName(this) + "@" + ClassNames.hexAddress(this) + "[job@" + ClassNames.hexAddress(getJob()) + "]";
    }

    /**
     * Intrinsics throws when job is still null, so the trailing return null is not reached in
     * normal flow.
     */
    public final JobHandle getJob() {
        JobHandle jobHandle = this.job;
        if (jobHandle != null) {
            return jobHandle;
        }
        Intrinsics.throwUninitializedPropertyAccessException("job");
        return null;
    }

    public final void setJob(JobHandle jobHandle) {
        this.job = jobHandle;
    }
}
