/*
 * Function object that hands each Throwable, twice, to l1_2.e with Logger2.Forest.
 */
package app.chat.holder

import androidx.camera.core.impl.l1_2
import app.log.Logger2

object ErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        l1_2.e(Logger2.Forest, throwable, throwable)
    }
}
