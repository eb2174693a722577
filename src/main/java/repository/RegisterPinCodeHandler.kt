package repository

import app.model.Register
import app.repository.UserService

/** Sign-up step: keeps the new account's id and the pin code it was created with. */
class RegisterPinCodeHandler(private val repository: UserService, private val pinCode: String) : (Register) -> Unit {
    override fun invoke(register: Register) {
        repository.setUserId(register.id)
        repository.savePinCode(pinCode)
    }
}
