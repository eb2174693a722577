package app.pin

import androidx.camera.core.impl.l1_2
import id.co.velrotro.domain.interactor.LoginException
import id.co.velrotro.domain.model.exception.IgnoreException
import util.ListUtils

/**
 * Handler untuk PIN verification failure.
 * Menangani wrong PIN, network issues, dan system errors.
 */
class PinFailureHandler(private val viewModel: PinViewModel) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        val error = throwable

        // Track login error attempt
        val referralTracker = viewModel.getAnalytics().newReferralTracker()
        val errorMessage = error.message
        // Every failure is tracked before branching, and a null message is sent as an empty
        // string.
        referralTracker.eventTracker.trackEventWithProperties("Login_LoginError", mapOf("error_message" to (errorMessage ?: "")))

        when {
            error is LoginException -> {
                // Wrong PIN: update UI dan track jumlah kegagalan
                val pinCheck = (error as LoginException).checkPinCode
                viewModel.userInfoState.value = pinCheck
                val eventTrackingHolder = viewModel.koinLazy.value
                // failTimes comes from the check result carried by the exception, not from a local
                // counter.
                val failTimes = pinCheck.failTimes
                eventTrackingHolder.eventTrackingManager.trackEventWithProperties(
                    "Login_EnterYourPIN_WrongPIN",
                    mapOf("error_times" to failTimes))
                viewModel.clearPinInput()
            }
            ListUtils.isNetworkError(error) -> {
                // Network error: log kecuali IgnoreException, lalu set pending signal
                if (error !is IgnoreException) {
                    l1_2.e(g50.a_2.a, error, error)
                }
                viewModel.pendingSignal.value = true
            }
            else -> {
                viewModel.handleThrowable(error)
            }
        }
    }
}
