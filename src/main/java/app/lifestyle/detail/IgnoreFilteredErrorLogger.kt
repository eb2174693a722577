/*
 * Logs any error with its own message through Logger2, except IgnoreException instances, which it
 * drops without logging.
 */
package app.lifestyle.detail

import app.log.Logger2
import id.co.velrotro.domain.model.exception.IgnoreException

internal object IgnoreFilteredErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        when (e) {
            is IgnoreException -> {}
            else -> { Logger2.error(e, e.message) }
        }
    }
}
