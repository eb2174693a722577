/*
 * Error callback used by updateChannelMembers: every Throwable except IgnoreException goes to
 * l1_2.e with Logger2.
 */
package id.co.velrotro.app.repository

import androidx.camera.core.impl.l1_2
import app.log.Logger2
import id.co.velrotro.domain.model.exception.IgnoreException

object IgnoringErrorHandlerG : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        if (it !is IgnoreException) {
            l1_2.e(Logger2, it, it)
        }
    }
}
