package repository

import app.model.AccessToken
import app.model.Register
import app.repository.UserService

/** Sign-up step: trades the new account's pin code for its first access token. */
class RegisterPinCodeMapper(private val repository: UserService, private val pinCode: String) :
    (Register) -> rv.s_2<*, AccessToken> {
    override fun invoke(register: Register): rv.s_2<*, AccessToken> = repository.loginWithToken(pinCode)
}
