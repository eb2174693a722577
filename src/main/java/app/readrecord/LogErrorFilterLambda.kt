/*
 * Logs any error through Logger2.wtf unless it is an IgnoreException, which is dropped silently.
 */
package app.readrecord

import app.log.Logger2
import id.co.velrotro.domain.model.exception.IgnoreException

object LogErrorFilterLambda : Function1<Throwable, Unit> {

    override fun invoke(result: Throwable) {
        if (result !is IgnoreException) {
            Logger2.wtf(result)
        }
    }
}
