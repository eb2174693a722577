/*
 * Behaves the same as ErrorLogger: IgnoreException is dropped and every other error goes to l1_2.e
 * with g50.a_2.a.
 */
package app.paging

import androidx.camera.core.impl.l1_2
import id.co.velrotro.domain.model.exception.IgnoreException

object ErrorLoggerAlt : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        if (error !is IgnoreException) {
            l1_2.e(g50.a_2.a, error, error)
        }
    }
}
