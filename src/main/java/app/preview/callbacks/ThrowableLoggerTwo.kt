package app.preview.callbacks

import app.log.a
import app.log.a_2

/**
 * Same behaviour as ThrowableLoggerOne: logs via a_2.a, nothing else.
 */
object ThrowableLoggerTwo : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        a_2.a.e(throwable)
    }
}
