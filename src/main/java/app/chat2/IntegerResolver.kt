/*
 * Fetches chat info for whichever Int id it is invoked with.
 */
package app.chat2

internal class IntegerResolver(private val chatRoom: ChatInteractor): (Int) -> Any {
    override fun invoke(p1: Int): Any {
        return chatRoom.chatRepository.fetchChatInfo(p1)
    }
}
