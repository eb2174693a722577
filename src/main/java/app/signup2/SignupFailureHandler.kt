/*
 * Tracks every sign-up failure as Signup_SignupError, using the throwable's message or an empty
 * string when it is null. A network error is also passed to l1_2.e, unless it is an
 * IgnoreException, and in either case it then calls pendingSignal.k(true). Any other error goes to
 * handleThrowable, with SignupErrorReporter handling API error codes.
 */
package app.signup2

import androidx.lifecycle.k
import androidx.lifecycle.i
import androidx.lifecycle.d
import androidx.camera.core.impl.l1_2
import app.log.Logger2
import util.ListUtils
import id.co.velrotro.domain.model.exception.IgnoreException

class SignupFailureHandler(val viewModel: SignupViewModel) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.getAnalytics().trackerComposite.trackEventWithProperties(
            "Signup_SignupError",
            mapOf("error_message" to (throwable.message ?: "")),
        )
        if (ListUtils.isNetworkError(throwable)) {
            if (throwable !is IgnoreException) {
                l1_2.e(Logger2.forest, throwable, throwable)
            }
            viewModel.pendingSignal.k(true)
        } else {
            viewModel.handleThrowable(throwable, onApiError = SignupErrorReporter(viewModel))
        }
    }
}
