package app.register.handler

/**
 * Generic error handler that intentionally ignores errors.
 */
object IgnoreErrorHandler : (Throwable) -> Unit {

    /**
     * Every Throwable is dropped, with nothing logged or rethrown.
     */
    override fun invoke(error: Throwable) {
        // Intentionally empty: errors are ignored
    }
}
