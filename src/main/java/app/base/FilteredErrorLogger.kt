/*
 * Passes each throwable, as both arguments, to l1_2.e with Logger2.forest, skipping
 * IgnoreException and its subclasses.
 */
package app.base

import androidx.camera.core.impl.l1_2
import app.log.Logger2
import id.co.velrotro.domain.model.exception.IgnoreException

object FilteredErrorLogger : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        if (error !is IgnoreException) {
            l1_2.e(Logger2.forest, error, error)
        }
    }
}
