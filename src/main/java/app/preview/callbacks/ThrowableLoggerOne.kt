package app.preview.callbacks

import app.log.a
import app.log.a_2

/**
 * Only logs the throwable via a_2.a; nothing is rethrown or shown.
 */
object ThrowableLoggerOne : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        a_2.a.e(throwable)
    }
}
