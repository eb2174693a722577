package repository

import app.chat2.MessageUseCase
import app.model.Message2

/** Forward step: loads the stored messages picked for forwarding from the chat they are in. */
class ForwardMessageLoader(
    private val sourceChannelId: Int,
    private val repository: MessageUseCase,
    private val clientMessageIds: List<String>
) : (List<Int>) -> io.reactivex.Single<List<Message2>> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(targetChannelIds: List<Int>): io.reactivex.Single<List<Message2>> =
        repository.chatRepository.fetchMentions(sourceChannelId, clientMessageIds) as io.reactivex.Single<List<Message2>>
}
