package repository

import app.chat2.MessageUseCase
import app.model.Message2
import app.model.User

/**
 * Forward step: sends the messages, as [currentUser]'s, to every target chat that has not got them
 * yet; the chats reached are added to [sentChannelIds].
 */
class ForwardMessageSender(
    private val repository: MessageUseCase,
    private val targetChannelIds: ArrayList<Int>,
    private val sentChannelIds: ArrayList<Int>,
    private val currentUser: User
) : (List<Message2>) -> io.reactivex.Single<List<Message2>> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(messages: List<Message2>): io.reactivex.Single<List<Message2>> {
        val pending = targetChannelIds.filterNot { it in sentChannelIds }
        val own = messages.map { it.copy(senderId = currentUser.id) }
        return (repository.chatRepository.forwardMessagesToChats(pending, own) as io.reactivex.Single<List<Message2>>)
            .doOnSuccess { sentChannelIds.addAll(pending) }
    }
}
