/*
 * Passes each access token it receives to the owning interactor's user repository setter.
 */
package app.chat2

import app.model.AccessToken

class ChatMessageSaver(private val owner: ChatInteractor) : (AccessToken) -> Unit {
    override fun invoke(it: AccessToken) {
        owner.userRepository.setAccessToken(it)
    }
}
