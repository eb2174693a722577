/*
 * Casts the argument to Throwable and passes it to the view model's errorLiveData through i. It
 * sends the error to l1_2.e only when it is not an IgnoreException, and then tracks a page-view
 * error in every case.
 */
package app.profile

import androidx.lifecycle.k
import androidx.lifecycle.i
import androidx.lifecycle.d
import androidx.camera.core.impl.l1_2
import id.co.velrotro.domain.model.exception.IgnoreException
import app.log.Logger2

/**
 * Handle exceptions
 */
class ErrorDismissHandler(
    private val viewModel: UserProfileViewModel
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val err = value as Throwable
        viewModel.errorLiveData.i(err)

        if (err !is IgnoreException) {
            l1_2.e(Logger2.forest, err, err)
        }
        viewModel.profileEventV2.trackPageViewError()
    }
}
