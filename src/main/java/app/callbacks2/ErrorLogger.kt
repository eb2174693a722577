package app.callbacks2

import app.log.Logger2

/**
 * Logs any throwable at info level through Logger2.forest and does not rethrow it.
 */
object ErrorLogger : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        Logger2.forest.info(it)
    }
}
