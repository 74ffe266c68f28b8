/*
 * Defines latest-value operators on Flow: mapLatest wraps its transform in a block that emits each
 * result and delegates to transformLatest, which builds a ChannelFlowTransformLatest from that
 * transform and the upstream flow.
 */
package unnamed

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

val DEFAULT_CONCURRENCY: Int = systemProp("kotlinx.coroutines.flow.defaultConcurrency", 16, 1, Int.MAX_VALUE)

@ExperimentalCoroutinesApi
fun <T, R> Flow<T>.mapLatest(@BuilderInference transform: suspend (value: T) -> R): Flow<R> = transformLatest { emit(transform(it)) }

@ExperimentalCoroutinesApi
fun <T, R> Flow<T>.transformLatest(@BuilderInference transform: suspend FlowCollector<R>.(value: T) -> Unit): Flow<R> =
    ChannelFlowTransformLatest(transform, this)
