/*
 * Error handler that passes any failure except an IgnoreException on to l1_2.e, then always clears
 * the view model's hashtag suggestions and loading state.
 */
package app.lifestyle.wiring

import androidx.camera.core.impl.l1_2
import id.co.velrotro.app.page.main.lifestyle.edit.EditLifeStylePostActivity
import id.co.velrotro.domain.model.exception.IgnoreException

internal class ErrorHandlerLambda2(
    private val activity: EditLifeStylePostActivity
) : (Throwable) -> Unit {
    override fun invoke(exception: Throwable) {
        if (exception !is IgnoreException) {
            l1_2.e(g50.a_2.a, exception, exception)
        }
        activity.viewModel.reset()
    }
}
