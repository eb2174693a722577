/*
 * Stores the received access token through userRepository.setAccessToken.
 */
package app.chat2

import app.model.AccessToken

internal class MessageSaver(private val chatRoom: ChatInteractor): (AccessToken) -> Unit {
    override fun invoke(p0: AccessToken) {
        chatRoom.userRepository.setAccessToken(p0)
    }

}
