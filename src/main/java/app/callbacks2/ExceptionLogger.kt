package app.callbacks2

import app.log.Logger2

/**
 * Sends each throwable to Logger2.forest at info level; nothing is rethrown or shown.
 */
object ExceptionLogger : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        Logger2.forest.info(it)
    }
}
