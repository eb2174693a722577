/*
 * Ignores its Unit input and returns whatever the owner's fetchSettings call yields.
 */
package app.chat2

class ChatsRefresher(private val owner: ChatInteractor) : (Unit) -> Any {
    override fun invoke(it: Unit) = owner.userRepository.fetchSettings()
}
