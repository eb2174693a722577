package app.preview.callbacks

import timber.log.Timber

/**
 * Same behaviour as ThrowableLoggerOne: logs via Timber, nothing else.
 */
object ThrowableLoggerTwo : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Timber.e(throwable)
    }
}
