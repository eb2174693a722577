/*
 * Casts the value to Throwable and passes it to l1_2.e with Logger2, unless it is an
 * IgnoreException.
 */
package app.preview.media

import androidx.camera.core.impl.l1_2
import app.log.Logger2
import id.co.velrotro.domain.model.exception.IgnoreException

object IgnoreErrorLogger : (Any?) -> Unit {
    override fun invoke(t: Any?) {
        with(t as Throwable) {
            if (t !is IgnoreException) {
                l1_2.e(Logger2, this, this)
            }
        }
    }
}
