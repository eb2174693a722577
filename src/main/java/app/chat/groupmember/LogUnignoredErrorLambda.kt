/*
 * Error callback that logs throwables through Logger2.forest, except IgnoreException, which is
 * dropped without logging. loadSharedMedia applies the same check inline.
 */
package app.chat.groupmember

import androidx.camera.core.impl.l1_2
import id.co.velrotro.domain.model.exception.IgnoreException
import app.log.Logger2

internal object LogUnignoredErrorLambda : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        if (throwable !is IgnoreException) {
            l1_2.e(Logger2.forest, throwable, throwable)
        }
    }
}
