/*
 * Passes each throwable to l1_2.e together with Logger2.forest.
 */
package app.chat.holder

import androidx.camera.core.impl.l1_2
import app.log.Logger2

object LoggedErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        l1_2.e(Logger2.forest, it, it)
    }
}
