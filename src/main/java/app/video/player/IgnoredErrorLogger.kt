/*
 * Logs each throwable through l1_2.e with Logger2.instance, except IgnoreException instances.
 */
package app.video.player

import androidx.camera.core.impl.l1_2
import app.log.Logger2
import id.co.velrotro.domain.model.exception.IgnoreException

object IgnoredErrorLogger : Function1<Throwable, Unit> {

    override fun invoke(throwable: Throwable) {
        // Subclasses of IgnoreException are skipped too.
        if (throwable !is IgnoreException) l1_2.e(Logger2.instance, throwable, throwable)
    }
}
