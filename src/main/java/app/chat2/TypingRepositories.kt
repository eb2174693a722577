/*
 * Groups the typing, user and chat repositories so one object passes all three.
 */
package app.chat2

import app.repository.ChatService
import app.mapper.TypingRepository
import app.repository.UserService

class TypingRepositories(
    val typingRepository: TypingRepository,
    val userRepository: UserService,
    val chatRepository: ChatService
)
