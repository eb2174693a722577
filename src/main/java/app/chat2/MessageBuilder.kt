/*
 * Prepares messages to be sent again: each gets a fresh random client message id and the current
 * time as its creation date. Messages whose attachment metadata carries mention ids also have
 * their text rewritten through the text effect repository, blocking until it answers.
 */
package app.chat2

import app.chat.message.ChatAttachments
import app.model.Message2
import java.util.Date
import java.util.UUID

class MessageBuilder(private val owner: MessageUseCase) : (List<Message2>) -> List<Message2> {
    override fun invoke(it: List<Message2>) = it.map { message ->
        val metadata = message.metadata

        // Null and empty mention lists both take the plain branch, so the !! below never meets
        // null.
        if (metadata is ChatAttachments && !metadata.mentionUserIds.isNullOrEmpty()) {
            val replacedContent =
                owner
                    .textEffectRepository
                    .leaveGroup(message.message, metadata.mentionUserIds!!)
                    .blockingGet()
            // The rebuilt metadata drops the mention ids and is set to version 3, so a second pass
            // takes the plain branch.
            message.copy(
                clientMessageId = UUID.randomUUID().toString(),
                createdAt = Date(),
                message = replacedContent.toString(),
                metadata = ChatAttachments(
                    mentionUserIds = null,
                    version = 3
                )
            )
        } else {
            message.copy(
                clientMessageId = UUID.randomUUID().toString(),
                createdAt = Date()
            )
        }
    }
}
