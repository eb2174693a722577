/*
 * Passes every throwable except IgnoreException instances to l1_2.e with Logger2; IgnoreException
 * instances are dropped silently.
 */
package app.lifestyle2

import androidx.camera.core.impl.l1_2
import app.log.Logger2
import id.co.velrotro.domain.model.exception.IgnoreException

object ErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        if (throwable !is IgnoreException) {
            l1_2.e(Logger2, throwable, throwable)
        }
    }
}
