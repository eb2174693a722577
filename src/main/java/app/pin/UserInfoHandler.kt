package app.pin

import app.model.CheckPinCode

/**
 * Handler untuk hasil cek PIN.
 * Update UI state dengan PIN verification result.
 */
class UserInfoHandler(private val viewModel: PinViewModel) : Function1<CheckPinCode, Unit> {
    override fun invoke(checkPinCode: CheckPinCode) {
        // Writes to the same state that the LoginException path in LoginErrorHandler uses.
        viewModel.userInfoState.value = checkPinCode
    }
}
