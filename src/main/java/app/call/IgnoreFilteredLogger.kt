/*
 * Same filter as FilteredErrorLogger: IgnoreException is skipped, and any other throwable is
 * logged through Logger2.forest.
 */
package app.call

import androidx.camera.core.impl.l1_2
import app.log.Logger2
import id.co.velrotro.domain.model.exception.IgnoreException

object IgnoreFilteredLogger : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        if (e !is IgnoreException) {
            l1_2.e(Logger2.forest, e, e)
        }
    }
}
