/*
 * Logs each received throwable through l1_2.e with Logger2.forest, except IgnoreException
 * instances, which are dropped without logging.
 */
package app.service.message

import androidx.camera.core.impl.l1_2
import app.log.Logger2
import id.co.velrotro.domain.model.exception.IgnoreException

/**
 * Action to log error information.
 */
object ErrorLoggingAction : Function1<Throwable, Unit> {
  override fun invoke(t: Throwable) {
    if (t !is IgnoreException) {
      l1_2.e(Logger2.forest, t, t)
    }
  }
}
