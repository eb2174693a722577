/*
 * Error callback that logs every throwable through Logger2.forest, without any filtering.
 */
package app.chat.groupmember

import app.log.Logger2

internal object LogErrorLambda : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        Logger2.forest.e(throwable)
    }
}
