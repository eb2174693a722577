/*
 * Logs a throwable through l1_2.e with Logger2.forest. IgnoreException instances are dropped
 * without being logged, and nothing is rethrown.
 */
package app.callbacks2

import androidx.camera.core.impl.l1_2
import app.log.Logger2
import id.co.velrotro.domain.model.exception.IgnoreException

object IgnorableErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        if (throwable !is IgnoreException) {
            l1_2.e(Logger2.forest, throwable, throwable)
        }
    }
}
