package app.chat.viewmodel

/** A keyword search of the room failed: the error is logged and the results stay as they were. */
object SearchErrorHandler {
    operator fun invoke(error: Throwable) = g50.a_2.a.e(error)
}
