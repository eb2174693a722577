package app.callbacks2

import app.log.Logger2

/**
 * Logs every received throwable to Logger2.forest at info level, swallowing it.
 */
object ThrowableLogger : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        Logger2.forest.info(it)
    }
}
