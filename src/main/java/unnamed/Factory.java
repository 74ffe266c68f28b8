/*
 * Creates Handle2 instances: createSimple builds an Impl and createWithCloseable builds a
 * ChannelImpl. The $default variants set omitted optional arguments to null according to a bit
 * mask, then call the matching plain method.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class Factory {
    @NotNull
    public static Handle2 createSimple(@NotNull Scope2 scope, @NotNull Token token, Handle2.Listener listener) {
        return new Impl(scope, token, listener);
    }

    @NotNull
    public static Handle2 createWithCloseable(@NotNull Scope scope, @NotNull Token token, String message, AutoCloseable closeable, Handle2.Listener listener) {
        return new ChannelImpl(scope, token, message, closeable, listener);
    }

    @NotNull
    public static Handle2 createSimple$default(Scope2 scope, Token token, Handle2.Listener listener, int mask, Object marker) {
        // Bit 4 marks the third parameter, listener, as omitted, and the marker argument is
        // ignored.
        if ((mask & 4) != 0) {
            listener = null;
        }

        return createSimple(scope, token, listener);
    }

    @NotNull
    public static Handle2 createWithCloseable$default(Scope scope, Token token, String message, AutoCloseable closeable, Handle2.Listener listener, int mask, Object marker) {
        // Bits 4, 8 and 16 mark message, closeable and listener as omitted; for example mask 24
        // keeps message but sets closeable and listener to null.
        if ((mask & 4) != 0) {
            message = null;
        }

        if ((mask & 8) != 0) {
            closeable = null;
        }

        if ((mask & 16) != 0) {
            listener = null;
        }

        return createWithCloseable(scope, token, message, closeable, listener);
    }
}
