/*
 * Forwards every element of a channel into a flow collector, then cancels the channel whether
 * collection ends normally or fails.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.cancelConsumed
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.ensureActive

/** Emits all channel elements, cancelling the channel after completion. */
suspend fun <T> FlowCollector<T>.emitAll(channel: ReceiveChannel<T>): Unit = emitAllImpl(channel, true)

private suspend fun <T> FlowCollector<T>.emitAllImpl(
    channel: ReceiveChannel<T>,
    closeOnFinish: Boolean
) {
    // Fails fast if the collecting coroutine is already cancelled.
    ensureActive()
    var cause: Throwable? = null
    try {
        for (value in channel) emit(value)
    } catch (e: Throwable) {
        cause = e
        throw e
    } finally {
        // Passes any failure along as the cancellation cause.
        if (closeOnFinish) channel.cancelConsumed(cause)
    }
}
