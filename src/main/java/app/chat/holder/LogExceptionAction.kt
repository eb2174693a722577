/*
 * Logs at error level through Timber, using the throwable's message as the text.
 */
package app.chat.holder

import timber.log.Timber

/**
 * Logs the exception
 */
@Suppress("kotlin:S1186")
object LogExceptionAction : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.e(e, e.message)
    }
}
