/*
 * Searches users in roomId for each emitted query and passes the fixed ids list along.
 */
package app.chat2

internal class ChatSearchAction(
    val chatService: ChatController2,
    val roomId: String,
    val ids: List<Int>
) : Function1<String, Any> {
    override fun invoke(it: String): Any = chatService.chatRepository.searchUsers(roomId, it, ids = ids)

}
