/*
 * Saves the given name as the friend alias for the user's id and returns the repository's result.
 */
package app.chat2

import app.model.User

class RoomNameUpdater(private val chatController: ChatController, private val name: String) :
   Function1<User, Any?> {
   override fun invoke(it: User): Any? = chatController.userRepository.updateFriendAlias(it.id, name)
}
