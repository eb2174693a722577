/*
 * Error callback that passes every throwable except IgnoreException to l1_2.e and swallows the
 * rest.
 */
package app.profile2

import androidx.camera.core.impl.l1_2
import app.log.Logger2
import id.co.velrotro.domain.model.exception.IgnoreException

internal object ErrorLoggingHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        if (throwable !is IgnoreException) {
            l1_2.e(Logger2.forest, throwable, throwable)
        }
    }
}
