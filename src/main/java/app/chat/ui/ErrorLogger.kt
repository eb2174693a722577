package app.chat.ui

/**
 * Logs the given throwable as an error.
 */
object ErrorLogger : (Throwable?) -> Unit {
    /**
     * error may be null and is passed to the logger as given; nothing is rethrown.
     */
    override fun invoke(error: Throwable?) {
        g50.a_2.a.e(error)
    }
}
