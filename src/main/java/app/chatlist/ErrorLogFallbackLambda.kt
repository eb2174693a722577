/*
 * Logs any Throwable through Logger2.error, with null as the second argument.
 */
package app.chatlist

import app.log.Logger2

internal object ErrorLogFallbackLambda : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        Logger2.error(it, null)
    }
}
