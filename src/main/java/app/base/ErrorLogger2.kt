package app.base

import androidx.camera.core.impl.l1_2
import id.co.velrotro.domain.model.exception.IgnoreException

/**
 * Error path for BaseFragment.load.
 */
object ErrorLogger2 : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        // IgnoreException is expected and not logged.
        if (t !is IgnoreException) l1_2.e(g50.a_2.a, t, t)
    }
}
