/*
 * Ignores the received list and asks for similar chats using the captured channel ids, messages
 * and user.
 */
package app.chat2

import app.model.Message2
import app.model.User

class JoinChannelsHandler(
    val owner: MessageUseCase,
    val channelIds: ArrayList<Int>,
    val files: ArrayList<Message2>,
    val contactInfo: User
) : Function1<List<Any>, Any?> {
    override fun invoke(it: List<Any>): Any? {
        // These ArrayLists are held by reference, so their contents at call time are used.
        return owner.chatRepository.fetchSimilarChats(
            channelIds, files, contactInfo
        )
    }
}
