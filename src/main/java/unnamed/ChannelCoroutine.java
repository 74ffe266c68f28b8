/*
 * Runs a producer coroutine on top of a channel. Normal completion closes the channel without a
 * cause, and a failure closes it with that cause.
 */
package unnamed;

public final class ChannelCoroutine<E> extends ChannelCoroutineBase<E> implements ProducerScope<E> {
    public ChannelCoroutine(CoroutineContext context, Channel<E> channel) {
        super(context, channel, true, true);
    }

    @Override
    public void cancelOnCompletion(Unit unit) {
        SendChannel.DefaultImpls.close$default(getChannel(), null, 1, null);
    }

    @Override
    public boolean isActive() {
        return super.isActive();
    }

    @Override
    public void handleException(Throwable cause, boolean handled) {
        // close returns false when the channel was already closed. Only then, and only if no one
        // else handled the cause, does it go to the context's exception handler.
        if (!getChannel().close(cause) && !handled) {
            CoroutineExceptions.handle(getContext(), cause);
        }
    }
}
