package repository

import app.chat2.MessageUseCase
import app.model.Message2

/** Forward step: stores the forwarded messages of the target chats, then hands them on. */
class ForwardSavedMessageMapper(
    private val repository: MessageUseCase,
    private val targetChannelIds: ArrayList<Int>
) : (List<Message2>) -> io.reactivex.Single<List<Message2>> {
    override fun invoke(messages: List<Message2>): io.reactivex.Single<List<Message2>> {
        val saved = messages.filter { it.channelId in targetChannelIds }
        return repository.chatRepository.saveMessages(saved).toSingleDefault(saved)
    }
}
