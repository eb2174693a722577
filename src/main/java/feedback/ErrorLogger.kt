/*
 * Passes each throwable except IgnoreException to l1_2.e with Logger2.forest; one shared
 * ErrorLogger is kept in instance.
 */
package feedback

import androidx.camera.core.impl.l1_2

import app.log.Logger2

import id.co.velrotro.domain.model.exception.IgnoreException

class ErrorLogger : Function1<Throwable, Unit> {

    override fun invoke(error: Throwable) {
        if (error is IgnoreException) return

        l1_2.e(Logger2.forest, error, error)
    }

    companion object {
        val instance =
            ErrorLogger()
    }
}
