package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicReference

/**
 * Responsible for starting a single action (using the latest action) after the latest call to
 * [debounce] **and** a certain [delayMillis].
 */
class Debouncer(
    private val scope: CoroutineScope,
    private val delayMillis: Long,
    private val dispatcher: CoroutineDispatcher,
) {

    /**
     * Creates a [Debouncer] associated to [lifecycleOwner]'s lifecycle and dispatchers by default.
     */
    constructor(
        lifecycleOwner: LifecycleOwner,
        delayMillis: Long = DEFAULT_DEBOUNCER_DELAY_MS,
        dispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
    ) : this(lifecycleOwner.lifecycleScope, delayMillis, dispatcher)

    /**
     * Holds the job of the latest call only; earlier jobs are cancelled when replaced.
     */
    private val pendingJob = AtomicReference<Job>(null)

    fun debounce(actionBlock: () -> Unit) {
        // The atomic swap cancels the previously pending job, so only the last call within
        // delayMillis runs its action.
        pendingJob.getAndSet(
            scope.launch(dispatcher) {
                // Cancelling the job during this delay stops the action from ever running.
                delay(delayMillis)
                actionBlock()
            }
        )?.cancel()
    }

    companion object {
        const val DEFAULT_DEBOUNCER_DELAY_MS = 300L
    }
}
