/*
 * Checks a pin-code result: status 1 stores the returned user id and then the captured token, and
 * any other status throws LoginException carrying the result.
 */
package app.chat2

import app.model.CheckPinCode
import id.co.velrotro.domain.interactor.LoginException

class LoginResultHandler(
    private val presenter: ChatInteractor,
    private val token: String
) : (CheckPinCode) -> Unit {
    override fun invoke(data: CheckPinCode) {
        val errorCode = data.status
        if (errorCode != 1) {
            throw LoginException(data)
        }
        presenter.userRepository.setUserId(data.userId)
        presenter.userRepository.savePinCode(token)
    }
}
