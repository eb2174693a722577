package repository

import app.model.User
import app.repository.UserService

/** Sign-up step: hands the device's push token to the server for the new account. */
class RegisterCompletableMapper(private val repository: UserService) : (User) -> mv.o_2 {
    override fun invoke(user: User): mv.o_2 = repository.syncToken()
}
