/*
 * Forwards any throwable to l1_2.e, passing it as both arguments, except NoUserIdException and
 * IgnoreException, which are dropped without a call.
 */
package app.base

import androidx.camera.core.impl.l1_2
import id.co.velrotro.domain.model.exception.IgnoreException
import id.co.velrotro.domain.model.exception.NoUserIdException

internal object NonFatalErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        if (e !is NoUserIdException && e !is IgnoreException) {
            l1_2.e(g50.a_2.a, e, e)
        }
    }
}
