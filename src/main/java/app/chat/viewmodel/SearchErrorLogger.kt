package app.chat.viewmodel

/** Logs a failed page of the room's keyword search; the hits shown stay as they were. */
object SearchErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = g50.a_2.a.e(error)
}
