/*
 * Passes errors to l1_2.e with Logger2, except IgnoreException instances, which are dropped
 * without logging.
 */
package preview

import androidx.camera.core.impl.l1_2
import app.log.Logger2
import id.co.velrotro.domain.model.exception.IgnoreException

object IgnoreAwareErrorLogger : (Throwable) -> Unit {

    override operator fun invoke(error: Throwable) {
        if (error !is IgnoreException) {
            l1_2.e(Logger2, error, error)
        }
    }
}
