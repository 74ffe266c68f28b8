/*
 * Holds an artificial stack frame and the canonical names of two classes, each resolved once when
 * the class loads, with a fixed fallback name if the lookup fails. recoverStackTrace returns its
 * argument unchanged.
 */
package unnamed;

public final class StackTraceRecoveryKt {
    public static final StackTraceElement artificialFrame = (new ArtificialFrameFactory()).create();
    public static final String baseContinuationImplName;
    public static final String stackTraceRecoveryName;

    public static final <E extends Throwable> E recoverStackTrace(E exception) {
        return exception;
    }

    static {
        Object result;
        try {
            Result.Companion companion = Result.Companion;
            result = Result.create(BaseContinuationImpl.class.getCanonicalName());
        } catch (Throwable e) {
            Result.Companion companion = Result.Companion;
            result = Result.create(ResultKt.createFailure(e));
        }

        // A failed Result yields the fallback string; otherwise result itself is cast to String.
        baseContinuationImplName = (String)(Result.exceptionOrNull(result) != null ? "kotlin.coroutines.jvm.internal.BaseContinuationImpl" : result);
        try {
            // Reuses result, so the first name must already be stored above before this overwrites
            // it.
            result = Result.create(StackTraceRecoveryKt.class.getCanonicalName());
        } catch (Throwable e) {
            Result.Companion companion = Result.Companion;
            result = Result.create(ResultKt.createFailure(e));
        }

        stackTraceRecoveryName = (String)(Result.exceptionOrNull(result) != null ? "kotlinx.coroutines.internal.StackTraceRecoveryKt" : result);
    }
}
