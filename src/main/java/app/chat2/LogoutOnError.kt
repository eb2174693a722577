/*
 * Calls logout on the user repository for any error passed in, whatever its type.
 */
package app.chat2

class LogoutOnError(
    private val presenter: ChatInteractor
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        presenter.userRepository.logout()
    }
}
