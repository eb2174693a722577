/*
 * Passes the given id list to saveBlockedUsers on the user repository and returns that call's
 * result unchanged.
 */
package app.chat2

class BlockedUsersSaver(
    private val presenter: ChatInteractor
) : (List<Int>) -> Any {
    override fun invoke(it: List<Int>): Any {
        val completable = presenter.userRepository.saveBlockedUsers(it)
        return completable
    }
}
