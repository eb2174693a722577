/*
 * Holds a UserService and a ChatService together as public fields.
 */
package app.chat2

import app.repository.ChatService
import app.repository.UserService

class UserChatRepositories (
        val userRepository: UserService,
        val chatRepository: ChatService
)
