package app.callbacks2

/** Logs the throwable of a failed step and does nothing else. */
internal object LogThrowableAction : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = g50.a_2.a.e(error)
}
