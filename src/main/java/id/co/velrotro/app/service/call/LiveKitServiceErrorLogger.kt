/*
 * Logs every throwable it receives at error level through Timber.
 */
package id.co.velrotro.app.service.call

import timber.log.Timber

internal object LiveKitServiceErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Timber.e(throwable)
    }
}
