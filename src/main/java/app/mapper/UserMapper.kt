package app.mapper

import id.co.velrotro.app.data.remote.response.ApiUser

/**
 * Wraps toUser as a function value for mapping.
 */
object UserMapper : (ApiUser) -> User {
    override fun invoke(input: ApiUser): User {
        return input.toUser()
    }
}
