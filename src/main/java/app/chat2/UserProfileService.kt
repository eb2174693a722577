/*
 * Holds the UserService it is built with; it declares no behaviour of its own.
 */
package app.chat2

import app.repository.UserService

class UserProfileService(
    val userRepository: UserService
)
