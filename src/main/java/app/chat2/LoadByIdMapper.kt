/*
 * Maps a user id to the chat repository's fetchUserBlocked result for that id.
 */
package app.chat2

internal class LoadByIdMapper(
    private val store: MessageUseCase
) : (Int) -> Any {

    override fun invoke(it: Int): Any = store.chatRepository.fetchUserBlocked(it)
}
