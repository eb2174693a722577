/*
 * Passes every throwable to l1_2.e with Logger2, except an IgnoreException, which is dropped
 * silently.
 */
package announce.list

import androidx.camera.core.impl.l1_2
import app.log.Logger2
import id.co.velrotro.domain.model.exception.IgnoreException

object ErrorLogger : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        if (error !is IgnoreException) {
            l1_2.e(Logger2, error, error)
        }
    }
}
