package app.notification.push

import androidx.camera.core.impl.l1_2
import app.log.Logger2
import id.co.velrotro.domain.model.exception.IgnoreException

/** Reports errors from push handling, skipping ones marked as ignorable. */
internal object ExceptionLogger : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        // IgnoreException errors are dropped silently; every other throwable reaches the logger.
        if (error !is IgnoreException) {
            l1_2.e(Logger2.forest, error, error)
        }
    }
}
