/*
 * Error handler that first passes an empty list to the view model's results, then hands any error
 * that is not an IgnoreException to l1_2.e.
 */
package scan

import androidx.lifecycle.i
import androidx.camera.core.impl.l1_2

import id.co.velrotro.domain.model.exception.IgnoreException

import app.log.Logger2

class ErrorLogHandler(private val viewModel: SecurityViewModel) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        viewModel.mutableResults.i(emptyList())
        if (e !is IgnoreException) l1_2.e(Logger2.forest, e, e)
    }
}
