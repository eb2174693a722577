/*
 * Lambda form of ErrorLogger's filter: an IgnoreException is dropped, and every other throwable
 * goes to l1_2.e.
 */
package announce.list

import androidx.camera.core.impl.l1_2
import app.log.Logger2
import id.co.velrotro.domain.model.exception.IgnoreException

val IgnoreAwareErrorLogger: Function1<Throwable, Unit> = { throwable ->
    if (throwable !is IgnoreException) {
        l1_2.e(Logger2, throwable, throwable)
    }
}
