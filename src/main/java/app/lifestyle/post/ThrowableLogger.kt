/*
 * Sends every error to Logger.e, IgnoreException included.
 */
package app.lifestyle.post

import app.log.Logger

object ThrowableLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger.e(error)
    }
}
