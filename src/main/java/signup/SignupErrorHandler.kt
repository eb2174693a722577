package signup

import app.signup2.SignupViewModel

/** A failed sign-up is tracked with its message, then handled as the view model handles errors. */
class SignupErrorHandler(private val viewModel: SignupViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.getAnalytics().trackerComposite.trackEventWithProperties(
            "Signup_SignupError",
            mapOf("error_message" to (error.message ?: "")),
        )
        viewModel.handleThrowable(error)
    }
}
