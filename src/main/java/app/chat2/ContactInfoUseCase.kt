package app.chat2

import app.repository.ChatService
import app.repository.UserService

/** A contact's side of the chat engine: the user store and the chat store that hold contacts. */
class ContactInfoUseCase(val userRepository: UserService, val chatRepository: ChatService) {

    /** Adds the user with [userId] as a friend. */
    fun addContact(userId: Int) = userRepository.addFriend(userId)

    /** Whether the server holds [userId] as an approved friend of the user. */
    fun isFriend(userId: Int) = userRepository.fetchFriendDetail(userId).map { it.isApproved() }
}
