/*
 * Immutable record of a continuation resumed with a result, carrying the optional cancellation
 * callbacks and cause that go with it. copy and copy$default produce changed instances instead of
 * mutating this one, and isCancelled treats a non-null cause as cancellation. invokeHandlers runs
 * the stored callbacks against a CancellableContinuationImpl. equals, hashCode and toString cover
 * all five fields.
 */
package unnamed;

public final class CompletedContinuation<R> {

    public final R result;
    public final CancelHandler cancelHandler;
    public final Function3<Throwable, R, CoroutineContext, Unit> onCancellation;
    /**
     * Compared and hashed like the other fields; nothing else in this class reads it.
     */
    public final Object idempotentResume;
    public final Throwable cancelCause;

    public CompletedContinuation(R result, CancelHandler cancelHandler, Function3<? super Throwable, ? super R, ? super CoroutineContext, Unit> onCancellation, Object idempotentResume, Throwable cancelCause) {
        this.result = result;
        this.cancelHandler = cancelHandler;
        this.onCancellation = (Function3<Throwable, R, CoroutineContext, Unit>) onCancellation;
        this.idempotentResume = idempotentResume;
        this.cancelCause = cancelCause;
    }

    /**
     * Each set bit in mask keeps the receiver's value for that argument: 1 result, 2
     * cancelHandler, 4 onCancellation, 8 idempotentResume, 16 cancelCause. For example, mask 15
     * with a new cause copies the first four fields and replaces only cancelCause. The marker is
     * not read.
     */
    public static CompletedContinuation copy$default(CompletedContinuation completedContinuation, Object result, CancelHandler cancelHandler, Function3 onCancellation, Object idempotentResume, Throwable cancelCause, int mask, Object marker) {
        if ((mask & 1) != 0) {
            result = completedContinuation.result;
        }
        if ((mask & 2) != 0) {
            cancelHandler = completedContinuation.cancelHandler;
        }
        if ((mask & 4) != 0) {
            onCancellation = completedContinuation.onCancellation;
        }
        if ((mask & 8) != 0) {
            idempotentResume = completedContinuation.idempotentResume;
        }
        if ((mask & 16) != 0) {
            cancelCause = completedContinuation.cancelCause;
        }
        return completedContinuation.copy(result, cancelHandler, onCancellation, idempotentResume, cancelCause);
    }

    public final CompletedContinuation<R> copy(R result, CancelHandler cancelHandler, Function3<? super Throwable, ? super R, ? super CoroutineContext, Unit> onCancellation, Object idempotentResume, Throwable cancelCause) {
        return new CompletedContinuation<>(result, cancelHandler, onCancellation, idempotentResume, cancelCause);
    }

    public final boolean isCancelled() {
        return this.cancelCause != null;
    }

    /**
     * Runs cancelHandler first and then onCancellation, passing onCancellation the stored result
     * along with the cause; a null callback is skipped.
     */
    public final void invokeHandlers(CancellableContinuationImpl<?> continuation, Throwable cause) {
        CancelHandler handler = this.cancelHandler;
        if (handler != null) {
            continuation.callCancelHandler(handler, cause);
        }
        Function3 onCancel = this.onCancellation;
        if (onCancel != null) {
            continuation.callOnCancellation(onCancel, cause, this.result);
        }
    }

    @Override
    public boolean equals(Object other) {
        // Identity short-circuits to true; otherwise every field must match, and
        // Intrinsics.areEqual treats two nulls as equal.
        if (this != other) {
            if (!(other instanceof CompletedContinuation)) {
                return false;
            }
            CompletedContinuation completedContinuation = (CompletedContinuation) other;
            if (!Intrinsics.areEqual(this.result, completedContinuation.result)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.cancelHandler, completedContinuation.cancelHandler)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.onCancellation, completedContinuation.onCancellation)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.idempotentResume, completedContinuation.idempotentResume)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.cancelCause, completedContinuation.cancelCause)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the five fields in declaration order with multiplier 31, a null field counting as
        // 0; with only result set, to hash h, the value is h times 31 to the fourth power.
        int hashCode = ((this.result == null ? 0 : this.result.hashCode()) * 31) + (this.cancelHandler == null ? 0 : this.cancelHandler.hashCode());
        return (((((hashCode * 31) + (this.onCancellation == null ? 0 : this.onCancellation.hashCode())) * 31) + (this.idempotentResume == null ? 0 : this.idempotentResume.hashCode())) * 31) + (this.cancelCause != null ? this.cancelCause.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "CompletedContinuation(result=" + this.result + ", cancelHandler=" + this.cancelHandler + ", onCancellation=" + this.onCancellation + ", idempotentResume=" + this.idempotentResume + ", cancelCause=" + this.cancelCause + ')';
    }

    /**
     * Unlike copy$default, a set bit here replaces the argument with null rather than keeping an
     * existing value; bit 1 is never checked, so result is always taken as passed.
     */
    public CompletedContinuation(Object result, CancelHandler cancelHandler, Function3 onCancellation, Object idempotentResume, Throwable cancelCause, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((R) result, (mask & 2) != 0 ? null : cancelHandler, (mask & 4) != 0 ? null : onCancellation, (mask & 8) != 0 ? null : idempotentResume, (mask & 16) != 0 ? null : cancelCause);
    }
}
