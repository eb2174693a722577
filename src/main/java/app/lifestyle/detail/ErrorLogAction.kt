/*
 * Logs any error it receives through Logger2 without an extra message.
 */
package app.lifestyle.detail

import app.log.Logger2

internal object ErrorLogAction : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Logger2.error(e, null)
    }
}
