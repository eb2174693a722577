package repository

import app.model.AccessToken
import app.model.User
import app.repository.UserService

/** Sign-up step: once signed in, fetches the new account's own profile. */
class RegisterProfileMapper(private val repository: UserService) : (AccessToken) -> rv.s_2<*, User> {
    override fun invoke(token: AccessToken): rv.s_2<*, User> = repository.fetchMe()
}
