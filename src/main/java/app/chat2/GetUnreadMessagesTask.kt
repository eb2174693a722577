package app.chat2

import app.model.Contact
import app.model.Message2

/**
 * After members joined the channel [channelId], the chat's system message that each of them joined
 * (by the member's name), as the chat store builds it (not stored yet).
 */
class GetUnreadMessagesTask(private val owner: MessageUseCase, private val channelId: Int) : (List<Contact>) -> List<Message2> {
    override fun invoke(members: List<Contact>): List<Message2> =
        members.map { owner.chatRepository.createFriendJoinedMessage(channelId, it.nickname) }
}
