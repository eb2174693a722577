/*
 * Passes every throwable, unfiltered and as both arguments, to l1_2.e with Logger2.forest.
 */
package app.base

import androidx.camera.core.impl.l1_2
import app.log.Logger2

object ErrorLogger : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        l1_2.e(Logger2.forest, error, error)
    }
}
