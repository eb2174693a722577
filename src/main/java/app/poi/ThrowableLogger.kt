/*
 * A stateless single instance that passes each error to l1_2.e unless it is an IgnoreException,
 * which it drops silently.
 */
package app.poi

import androidx.camera.core.impl.l1_2
import app.log.Logger2
import id.co.velrotro.domain.model.exception.IgnoreException

object ThrowableLogger : (Throwable) -> Unit {

    override fun invoke(p0: Throwable) {
        val e = p0
        if (e !is IgnoreException) {
            l1_2.e(Logger2.forest, e, e)
        }
    }
}
