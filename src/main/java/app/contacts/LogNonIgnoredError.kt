/*
 * Any throwable that is not an IgnoreException or subclass goes to l1_2.e with Logger2.forest;
 * others are skipped.
 */
package app.contacts

import androidx.camera.core.impl.l1_2
import app.log.Logger2
import id.co.velrotro.domain.model.exception.IgnoreException

object LogNonIgnoredError : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        if (e !is IgnoreException) l1_2.e(Logger2.forest, e, e)
    }
}
