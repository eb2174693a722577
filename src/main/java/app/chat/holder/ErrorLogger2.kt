/*
 * Hands the Throwable object itself to Logger2.e, so it can serve wherever a (Throwable) -> Unit
 * error handler is expected.
 */
package app.chat.holder

import app.log.Logger2

object ErrorLogger2 : (Throwable) -> Unit {
    override fun invoke(cause: Throwable) {
        Logger2.e(cause)
    }
}
