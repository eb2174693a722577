package id.co.velrotro.app.repository

import app.log.Logger2

/**
 * Error consumer for retryMessage: passes each Throwable to Logger2.error, with null.
 */
object LogOnlyErrorHandlerI : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        Logger2.error(it, null)
    }
}
