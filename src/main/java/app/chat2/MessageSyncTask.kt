/*
 * Runs local bookkeeping for a message in a fixed order. It saves the contact if there is one and
 * marks contact messages unread, VoIP messages read, and pins all other messages. It then records
 * last-seen from updatedAt, may retry, and sets the typing state.
 */
package app.chat2

import chat.message.MessageType
import app.model.Contact
import app.model.Message2
import io.reactivex.functions.Action

internal class MessageSyncTask(
    val conversation: Contact?,
    val message: Message2,
    val chatService: ChatController2,
    val retryDelay: Long,
    val retryCount: Int
) : Action {

    override fun run() {
        with (chatService) {
            with (chatRepository) {
                conversation?.let(this::saveContact)
                when (message.messageType) {
                    MessageType.ContactType, MessageType.ContactV2Type -> {
                        markMessageUnread(message)
                    }
                    MessageType.VoipType -> {
                        markMessageRead(message)
                    }
                    else -> {
                        pinMessage(message)
                    }
                }
                setLastSeen(message.channelId, message.updatedAt)
                // A retry happens only when the delay is positive and isMessageValid rejects it; a
                // zero or negative delay skips it.
                if (retryDelay > 0 && !isMessageValid(retryDelay)) {
                    retryRepository.retry(retryCount)
                }
                // message.id must be set here, or !! throws after the earlier writes have already
                // run.
                setTypingState(message.channelId, message.id!!)
            }
        }
    }

}
