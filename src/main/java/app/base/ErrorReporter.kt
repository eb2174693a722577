/*
 * Logs any throwable through Logger.e unless it is an IgnoreException.
 */
package app.base

import app.log.Logger
import id.co.velrotro.domain.model.exception.IgnoreException

val ErrorReporter: (Throwable) -> Unit = { e ->
    if (e !is IgnoreException) {
        Logger.e(e)
    }
}
