/*
 * Passes every Throwable to l1_2.e under Logger2.Forest, as both arguments.
 */
package app.chat.holder

import androidx.camera.core.impl.l1_2
import app.log.Logger2

object ThrowableLogger : (Throwable) -> Unit {
    override fun invoke(exception: Throwable) {
        l1_2.e(Logger2.Forest, exception, exception)
    }
}
