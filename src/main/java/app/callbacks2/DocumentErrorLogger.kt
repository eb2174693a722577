package app.callbacks2

/** Logs a failed look-up of the selected messages; the action mode keeps its last actions. */
object DocumentErrorLogger : (Any?) -> Unit {
    override fun invoke(error: Any?) {
        timber.log.Timber.e(error as? Throwable, "selected messages' actions: %s", error)
    }
}
