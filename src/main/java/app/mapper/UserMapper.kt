/*
 * Converts an ApiUser response into the User model; the mapper is visible only within this module.
 */
package app.mapper

import app.model.User
import id.co.velrotro.app.data.remote.response.ApiUser

internal object UserMapper : (ApiUser) -> User {
    override fun invoke(input: ApiUser): User {
        return input.toUser()
    }
}
