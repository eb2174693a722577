package repository

import app.model.User
import app.repository.UserService

/** Sign-up step: stores the fetched profile as the signed-in user. */
class RegisterUserMapper(private val repository: UserService) : (User) -> User {
    override fun invoke(user: User): User {
        repository.saveUser(user)
        return user
    }
}
