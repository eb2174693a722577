package app.callbacks2

import androidx.camera.core.impl.l1_2
import timber.log.Timber
import id.co.velrotro.domain.model.exception.IgnoreException

object QuietErrorLogger : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        if (it !is IgnoreException) l1_2.e(Timber, it, it)
    }
}
