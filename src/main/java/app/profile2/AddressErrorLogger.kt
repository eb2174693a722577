/*
 * Error callback that passes any throwable except IgnoreException to l1_2.e, then always writes a
 * debug line with it.
 */
package app.profile2

import androidx.camera.core.impl.l1_2
import app.log.Logger2
import id.co.velrotro.domain.model.exception.IgnoreException

internal object AddressErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        if (throwable !is IgnoreException) {
            l1_2.e(Logger2.forest, throwable, throwable)
        }
        Logger2.forest.debug("address- onError:$throwable")
    }
}
