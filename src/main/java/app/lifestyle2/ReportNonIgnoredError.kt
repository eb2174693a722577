/*
 * Passes every throwable except IgnoreException to l1_2.e with g50.a_2.a, and drops
 * IgnoreException silently.
 */
package app.lifestyle2

import id.co.velrotro.domain.model.exception.IgnoreException

internal object ReportNonIgnoredError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        if (error !is IgnoreException) {
            androidx.camera.core.impl.l1_2.e(g50.a_2.a, error, error)
        }
    }
}
