/*
 * Error callback that drops IgnoreException silently and passes every other throwable to l1_2.e
 * together with Logger2.
 */
package app.lifestyle2

import androidx.camera.core.impl.l1_2
import app.log.Logger2
import id.co.velrotro.domain.model.exception.IgnoreException

object IgnoreExceptionLogger : Function1<Throwable, Unit> {
    override fun invoke(ex: Throwable) {
        if (ex !is IgnoreException) {
            l1_2.e(Logger2, ex, ex)
        }
    }
}
