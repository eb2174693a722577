package id.co.velrotro.app.page.call.view

import androidx.camera.core.impl.l1_2
import id.co.velrotro.domain.model.exception.IgnoreException

internal object ReportErrorLambda : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        // IgnoreException is dropped silently; every other throwable is passed to l1_2.e.
        if (p1 !is IgnoreException) {
            l1_2.e(g50.a_2.a, p1, p1)
        }
    }
}
