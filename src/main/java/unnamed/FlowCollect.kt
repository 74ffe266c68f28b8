/*
 * Collects flows only for side effects, in place or launched in a scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

suspend fun Flow<*>.collectIgnoring() {
    collect {}
}

suspend fun <T> Flow<T>.transformAndCollect(
    transform: suspend (value: T) -> Unit,
) {
    // A newer value cancels an unfinished transform; buffer(0) removes the default buffering.
    mapLatest(transform).buffer(0).collectIgnoring()
}

fun <T> Flow<T>.launchIn(scope: CoroutineScope): Job = scope.launch { collectIgnoring() }
