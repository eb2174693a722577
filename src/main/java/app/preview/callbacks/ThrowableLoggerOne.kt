package app.preview.callbacks

import timber.log.Timber

/**
 * Only logs the throwable via Timber; nothing is rethrown or shown.
 */
object ThrowableLoggerOne : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Timber.e(throwable)
    }
}
