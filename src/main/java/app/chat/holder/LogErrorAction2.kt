/*
 * Logs a throwable at error level through Timber, with no message.
 */
package app.chat.holder

import timber.log.Timber

object LogErrorAction : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.e(e)
    }
}
