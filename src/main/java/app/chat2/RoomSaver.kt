/*
 * Saves the given user through the controller's user repository.
 */
package app.chat2

import app.model.User

class RoomSaver(private val chatController: ChatController) : Function1<User, Unit> {
   override fun invoke(it: User) {
      chatController.userRepository.saveUser(it)
   }
}
