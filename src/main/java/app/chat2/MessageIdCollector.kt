package app.chat2

import app.model.AddFriend
import app.model.Message2
import io.reactivex.SingleSource

class MessageIdCollector(
    private val owner: MessageUseCase,
    private val n: Int,
) : Function1<List<Message2>, SingleSource<Pair<GetGroupMember2, AddFriend>>> {
    override fun invoke(messages: List<Message2>): SingleSource<Pair<GetGroupMember2, AddFriend>> {
        val chatRepository = owner.chatRepository
        // Messages with a null id are not deleted, but the adapter still receives the full list.
        val ids = messages.mapNotNull { it.id }
        return chatRepository.deleteDrafts(ids).map(MessageReadUpdateAdapter(n, owner, messages))
    }
}
