/*
 * Passes the list unchanged to the user repository's saveUsers.
 */
package app.chat2

class UserListSaver(
        private val session: ChatInteractor): Function1<List<Any?>, Unit> {
    override fun invoke(p1: List<Any?>) {
        session.userRepository.saveUsers(p1)
    }
}
