/*
 * Error callback for address loading: every throwable except IgnoreException goes to l1_2.e, and
 * every throwable gets a debug line.
 */
package app.page.binding

import androidx.camera.core.impl.l1_2
import app.log.Logger2
import id.co.velrotro.domain.model.exception.IgnoreException

object AddressErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        if (e !is IgnoreException) l1_2.e(Logger2, e, e)
        Logger2.debug("address- onError: $e")
    }
}
