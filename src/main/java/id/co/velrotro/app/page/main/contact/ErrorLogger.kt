/*
 * An error callback that logs the throwable through Timber and does nothing else.
 */
package id.co.velrotro.app.page.main.contact

import timber.log.Timber

object ErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Timber.e(throwable)
    }
}
