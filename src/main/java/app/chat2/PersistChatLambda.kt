/*
 * Stores the incoming access token through setAccessToken and returns Unit.
 */
package app.chat2

import app.model.AccessToken

class PersistChatLambda(private val dependencies: ChatInteractor) : (AccessToken) -> Any {
    override fun invoke(it: AccessToken): Any {
        dependencies.userRepository.setAccessToken(it)
        return Unit
    }
}
