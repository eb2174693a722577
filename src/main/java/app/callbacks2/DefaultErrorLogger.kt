package app.callbacks2

import androidx.camera.core.impl.l1_2
import timber.log.Timber
import id.co.velrotro.domain.model.exception.IgnoreException

object DefaultErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        if (error !is IgnoreException) l1_2.e(Timber, error, error)
    }
}
