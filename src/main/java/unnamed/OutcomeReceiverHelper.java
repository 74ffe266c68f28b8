/*
 * Provides an error hook for OutcomeReceiverCompat that discards both the receiver and the
 * throwable.
 */
package unnamed;

import androidx.core.os.OutcomeReceiverCompat;

public final class OutcomeReceiverHelper {
    // Intentionally does nothing.
    public static void onError(OutcomeReceiverCompat<?, ?> outcomeReceiverCompat, Throwable th) {
    }
}
