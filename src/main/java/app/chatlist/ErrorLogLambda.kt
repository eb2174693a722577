/*
 * Passes each Throwable to Logger2.error with a null second argument, the same as
 * ErrorLogFallbackLambda.
 */
package app.chatlist

import app.log.Logger2

internal object ErrorLogLambda : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        Logger2.error(throwable, null)
    }
}
