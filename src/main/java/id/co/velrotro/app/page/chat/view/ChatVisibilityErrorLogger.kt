/*
 * Passes any throwable to Logger2.error, with no extra data.
 */
package id.co.velrotro.app.page.chat.view

import app.log.Logger2

internal object ChatVisibilityErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Logger2.error(e, null)
    }
}
