/*
 * Error handler that passes any throwable to Logger2.error with no extra data.
 */
package id.co.velrotro.app.page.chat.view

import app.log.Logger2

// ── Error logger ──────────────────────────────────────────────────────

internal object ChatErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Logger2.error(e, null)
    }
}
