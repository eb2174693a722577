package app.mapper

import id.co.velrotro.app.data.remote.response.ApiMessage
import io.reactivex.Completable

/** Stores the fetched messages of a batch, leaving out the retract notices. */
class MessageListMapper3(private val repository: ChatChannelRepository) : (List<ApiMessage>) -> Completable {
    override fun invoke(messages: List<ApiMessage>): Completable =
        repository.chatRepository.saveMessages(messages.filter { it.messageType != "RETRACT" }.map { it.toMessage() })
}
