/*
 * Reports any throwable except IgnoreException through l1_2.e and otherwise does nothing.
 */
package app.page.binding

import androidx.camera.core.impl.l1_2
import app.log.Logger2
import id.co.velrotro.domain.model.exception.IgnoreException

object ErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        if (e !is IgnoreException) l1_2.e(Logger2, e, e)
    }
}
