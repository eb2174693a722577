package app.callbacks2

import app.log.a
import androidx.camera.core.impl.l1_2
import app.log.a_2
import id.co.velrotro.domain.model.exception.IgnoreException

object QuietErrorLogger : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        if (it !is IgnoreException) l1_2.e(a_2.a, it, it)
    }
}
