/*
 * Logs throwables with Logger.e, silently skipping IgnoreException and its subtypes.
 */
package app.base

import app.log.Logger
import id.co.velrotro.domain.model.exception.IgnoreException

val ThrowableLogger : (Throwable) -> Unit = { e ->
    if (e !is IgnoreException) {
        Logger.e(e)
    }
}
