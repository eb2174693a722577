/*
 * Saves the received user through userRepository.saveUser.
 */
package app.chat2

import app.model.User

internal class StatusSaver(private val chatRoom: ChatInteractor): (User) -> Unit {
    override fun invoke(p0: User) {
        chatRoom.userRepository.saveUser(p0)
    }

}
