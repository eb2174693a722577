/*
 * Ignores its Unit input and refreshes the token through the user repository.
 */
package app.chat2

class RefreshAction(val repository: ChatInteractor) :
    Function1<Unit, Any> {
    override fun invoke(it: Unit): Any = repository.userRepository.refreshToken()
}
