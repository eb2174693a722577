package repository

import app.model.AccessToken
import app.repository.UserService

/** Sign-up step: keeps the access token, so the calls after it are signed in. */
class RegisterResultMapper(private val repository: UserService) : (AccessToken) -> AccessToken {
    override fun invoke(token: AccessToken): AccessToken {
        repository.setAccessToken(token)
        return token
    }
}
