/*
 * Logs each throwable passed to it through Logger2.forest and does nothing else.
 */
package app.chat.groupmember

import app.log.Logger2

internal object LogFailureLambda : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        Logger2.forest.e(throwable)
    }
}
