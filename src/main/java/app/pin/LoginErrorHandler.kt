package app.pin

import id.co.velrotro.domain.interactor.LoginException

/**
 * Handler untuk login errors.
 * LoginException membawa hasil cek PIN, error lain ditangani sebagai error umum.
 */
class LoginErrorHandler(private val viewModel: PinViewModel) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        val error = throwable
        // A LoginException carries the PIN check result, so it is shown as state and never goes to
        // handleError.
        if (error is LoginException) {
            // Update UI dengan hasil cek PIN
            viewModel.userInfoState.value = (error as LoginException).checkPinCode
        } else {
            viewModel.handleThrowable(error)
        }
    }
}
