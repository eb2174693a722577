/*
 * Drops IgnoreException and reports every other throwable through l1_2.e, with no debug line.
 */
package app.page.binding

import androidx.camera.core.impl.l1_2
import app.log.Logger2
import id.co.velrotro.domain.model.exception.IgnoreException

object SilentErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        if (e !is IgnoreException) l1_2.e(Logger2, e, e)
    }
}
