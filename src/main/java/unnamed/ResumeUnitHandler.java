/*
 * Connects a job failure notification to a suspended caller. When onFailure fires, the stored
 * continuation resumes with a successful Unit and the throwable is ignored. isCompleted always
 * reports false.
 */
package unnamed;

public final class ResumeUnitHandler extends AbstractJob {

    public final Continuation<Unit> continuation;

    public ResumeUnitHandler(Continuation<? super Unit> continuation) {
        this.continuation = (Continuation<Unit>) continuation;
    }

    @Override
    public boolean isCompleted() {
        return false;
    }

    @Override
    public void onFailure(Throwable th) {
        Continuation<Unit> continuation = this.continuation;
        Result.Companion companion = Result.INSTANCE;
        continuation.resumeWith(Result.success(Unit.INSTANCE));
    }
}
