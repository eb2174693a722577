/*
 * Error callback that logs every throwable except IgnoreException instances.
 */
package app.base

import app.log.Logger
import id.co.velrotro.domain.model.exception.IgnoreException

val ExceptionLogger: (Throwable) -> Unit = {
    if (it !is IgnoreException) {
        Logger.e(it)
    }
}
