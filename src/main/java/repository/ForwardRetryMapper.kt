package repository

import app.chat2.MessageUseCase
import app.model.Message2

/**
 * Forward step: target chats that were not reached get the messages once more; the chats reached
 * then are added to [sentChannelIds] and their messages to the list handed on.
 */
class ForwardRetryMapper(
    private val repository: MessageUseCase,
    private val targetChannelIds: ArrayList<Int>,
    private val sentChannelIds: ArrayList<Int>
) : (List<Message2>) -> io.reactivex.Single<List<Message2>> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(latest: List<Message2>): io.reactivex.Single<List<Message2>> {
        val missed = targetChannelIds.filterNot { it in sentChannelIds }
        if (missed.isEmpty()) return io.reactivex.Single.just(latest)
        val resent = repository.chatRepository.forwardMessagesToChats(missed, latest.distinctBy { it.clientMessageId })
            as io.reactivex.Single<List<Message2>>
        return resent.doOnSuccess { sentChannelIds.addAll(missed) }.map { latest + it }
    }
}
