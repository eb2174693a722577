/*
 * Sends every error except IgnoreException instances to Logger2.wtf; ignored errors produce no
 * output.
 */
package app.readrecord

import app.log.Logger2
import id.co.velrotro.domain.model.exception.IgnoreException

object LogErrorLambda : Function1<Throwable, Unit>{

    override fun invoke(it: Throwable) {
        if (it !is IgnoreException) {
            Logger2.wtf(it)
        }
    }
}
