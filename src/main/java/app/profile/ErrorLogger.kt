/*
 * Singleton that casts its argument to Throwable and passes it to l1_2.e with Logger2.forest,
 * skipping IgnoreException instances.
 */
package app.profile

import androidx.camera.core.impl.l1_2
import id.co.velrotro.domain.model.exception.IgnoreException
import app.log.Logger2

object ErrorLogger : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val err = value as Throwable
        if (err !is IgnoreException) {
            l1_2.e(Logger2.forest, err, err)
        }
    }
}
