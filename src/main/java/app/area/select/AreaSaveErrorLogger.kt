/*
 * Logs any throwable through Logger2 with a null second argument, except IgnoreException, which is
 * dropped.
 */
package app.area.select

import app.log.Logger2
import id.co.velrotro.domain.model.exception.IgnoreException

object AreaSaveErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        if (e !is IgnoreException) {
            Logger2.forest.error(e, null)
        }
    }
}
