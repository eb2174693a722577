/*
 * Error handler that passes each throwable to l1_2.e with Logger2, except IgnoreException
 * instances, which are dropped without any call.
 */
package app.chat.actions

import androidx.camera.core.impl.l1_2
import app.log.Logger2
import id.co.velrotro.domain.model.exception.IgnoreException

object CrashIgnoringLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        if (error !is IgnoreException) {
            l1_2.e(Logger2, error, error)
        }
    }
}
