package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/** The application's coroutine scope: it lives as long as the process. */
object AppScope : CoroutineScope by MainScope()
