package app.chat.holder

import app.log.Logger2

/**
 * Sends every throwable it receives to Logger2.forest as an error.
 */
object ErrorLogHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        Logger2.forest.e(it)
    }
}
