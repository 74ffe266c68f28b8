/*
 * Sending side of a channel: callers can check whether it is closed for sending, close it, and
 * register a close handler. Elements are sent either by suspending through a continuation or
 * without suspending through trySend. DefaultImpls supplies the default-argument bridge for close.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public interface SendChannel<E> {
    boolean isClosedForSend();

    void invokeOnClose(@NotNull Function1<? super Throwable, Unit> handler);

    boolean close(Throwable t);

    @Nullable
    Object send(E element, @NotNull Continuation<? super Unit> continuation);

    Object trySend(E element);

    public static final class DefaultImpls {
        public static boolean close$default(SendChannel channel, Throwable cause, int mask, Object marker) {
            // A non-null marker signals a super call, which this bridge rejects. Bit 1 means cause
            // was omitted, so mask 1 closes the channel with a null cause.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: close");
            } else {
                if ((mask & 1) != 0) {
                    cause = null;
                }

                return channel.close(cause);
            }
        }
    }
}
