/*
 * Returns, for each user, the invite text that the user repository produces for it.
 */
package app.chat2

import app.model.User

internal class ResultForwarder(
    private val chatRepository: ChatInteractor,
) : Function1<User, Any> {
    override fun invoke(p: User): Any = chatRepository.userRepository.inviteText(p)
}
