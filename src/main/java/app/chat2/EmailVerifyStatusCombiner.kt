package app.chat2

import app.model.User

/** The stored [user] with the email verify status the server gave ([isEmailValid]). */
object EmailVerifyStatusCombiner : (User, Boolean) -> User {
    override fun invoke(user: User, isEmailValid: Boolean): User = user.copy(isEmailValid = isEmailValid)
}
