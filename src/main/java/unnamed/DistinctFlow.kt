/*
 * Passes on an upstream value only when its key differs, by the given test, from the key of the
 * last value passed on.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DistinctFlow<T>(
  private val upstream: Flow<T>,
  private val keySelector: (T) -> Any?,
  private val areEquivalent: (Any?, Any?) -> Boolean
) : Flow<T> {

  companion object {
    /**
     * Sentinel key, so the first value always passes, even when its key is null.
     */
    private val Uninitialized = Any()
  }

  override suspend fun collect(collector: FlowCollector<T>) {
    var previousKey: Any? = Uninitialized
    upstream.collect { value ->
      val key = keySelector.invoke(value)
      if (previousKey === Uninitialized || !areEquivalent(previousKey, key)) {
        previousKey = key
        collector.emit(value)
      }
    }
  }

}
