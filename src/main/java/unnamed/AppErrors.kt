package unnamed

/** Logs an error under the class name of the code that met it. */
fun Any.logError(throwable: Throwable) = Logger.e(this, throwable)
