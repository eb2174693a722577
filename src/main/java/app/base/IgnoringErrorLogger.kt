/*
 * Hands every throwable except IgnoreException instances, subclasses included, to l1_2.e with
 * Logger2.forest as its first argument.
 */
package app.base

import androidx.camera.core.impl.l1_2
import app.log.Logger2
import id.co.velrotro.domain.model.exception.IgnoreException

object IgnoringErrorLogger : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        if (error !is IgnoreException) {
            l1_2.e(Logger2.forest, error, error)
        }
    }
}
