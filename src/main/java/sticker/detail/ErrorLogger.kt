/*
 * Function object that passes any throwable to the shared error logger.
 */
package sticker.detail

import app.log.Logger2

/**
 * Logs the given error.
 */
object ErrorLogger : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        Logger2.forest.error(throwable, null)
    }
}
