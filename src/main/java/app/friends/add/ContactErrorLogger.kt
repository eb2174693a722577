/*
 * Error callback that passes each Throwable except an IgnoreException to l1_2.e, together with
 * Logger2.forest.
 */
package app.friends.add

import androidx.camera.core.impl.l1_2
import app.log.Logger2
import id.co.velrotro.domain.model.exception.IgnoreException

object ContactErrorLogger : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        // IgnoreException instances are dropped here, so nothing is logged for them.
        if (throwable !is IgnoreException) {
            l1_2.e(Logger2.forest, throwable, throwable)
        }
    }
}
