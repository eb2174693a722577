/*
 * Ignores its Boolean argument and returns the chat repository's unread-count call for the
 * captured userId.
 */
package app.chat2

class BlockedUsersLoader(
    private val presenter: ChatInteractor,
    private val userId: Int
) : (Boolean) -> Any {
    override fun invoke(it: Boolean): Any {
        val intent = presenter.chatRepository.getUnreadCount(userId)
        return intent
    }
}
