package app.chat2

import app.model.Contact
import app.model.Message2
import io.reactivex.functions.Action

/**
 * After a received message is stored: when the message before it ([previousMessageId]) is stored
 * too, the channel's latest continuous range grows to this message; otherwise a new range starts
 * at it. The message is then reported as delivered.
 */
class MessageSyncHandler(
    private val user: Contact?,
    private val message: Message2,
    private val owner: MessageUseCase,
    private val previousMessageId: Long,
    private val channelId: Int
) : Action {
    override fun run() {
        val messageId = message.id ?: return
        val chatRepository = owner.chatRepository
        if (chatRepository.messageExists(previousMessageId)) {
            chatRepository.updateLatestRange(channelId, messageId)
        } else {
            chatRepository.setLastSync(messageId, channelId, messageId)
        }
        if (message.senderId == user?.userId) {
            owner.retryRepository.trackDuration(channelId, messageId)
        }
    }
}
