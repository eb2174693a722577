/*
 * Error handler that passes each throwable to Logger2.e and returns nothing.
 */
package app.chat.holder

import app.log.Logger2

object LogErrorLambda: (Throwable) -> Unit{
    override fun invoke(throwable: Throwable) {
        Logger2.e(throwable)
    }
}
