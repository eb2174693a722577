package app.chat2

import app.model.Message2
import app.repository.ChatService
import io.reactivex.Observable
import io.reactivex.Single

/** The selected messages of a room, looked up by their client ids for the selection's actions. */
class SelectedMessages(private val chatRepository: ChatService) {
    /** The message [clientMessageId] of the room [channelId]. */
    fun getMessage(channelId: Int, clientMessageId: String): Single<Message2> =
        chatRepository.getMessageByClientId(channelId, clientMessageId).map { it as Message2 }

    /**
     * The messages to delete: the stored messages [clientMessageIds] of the room [channelId], in
     * the selection's order. Which deletion they get (for me or for everyone) the room asks next.
     */
    fun deleteMessages(channelId: Int, clientMessageIds: List<String>): Single<List<Message2>> =
        Observable.fromIterable(clientMessageIds)
            .concatMapSingle { getMessage(channelId, it) }
            .toList()
}
