/*
 * Swallows IgnoreException without any output and logs every other error through Logger2.
 */
package app.lifestyle.detail

import app.log.Logger2
import id.co.velrotro.domain.model.exception.IgnoreException

internal object IgnoreFilteredErrorReporter : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        when (e) {
            is IgnoreException -> {
            }
            else -> {
                // A null message is passed on unchanged.
                Logger2.error(e, e.message)
            }
        }
    }
}
