/*
 * Logs any throwable through Logger2.error, with no extra data.
 */
package id.co.velrotro.app.page.chat.view

import app.log.Logger2

internal object ChatToastErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Logger2.error(e, null)
    }
}
