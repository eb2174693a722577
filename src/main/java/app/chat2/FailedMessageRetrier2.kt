/*
 * Walks the failed messages in order. A message whose type is visible calls
 * retryRepository.retry(), which gets no message argument, once per such message. Any other
 * message is deleted locally by channel id and client message id.
 */
package app.chat2

import app.model.Message2

class FailedMessageRetrier2(
    val owner: ChatRepository,
) : (List<Message2>) -> Unit {
    override fun invoke(failedMessages: List<Message2>) {
        failedMessages.forEach { message ->
            if (message.messageType.visible) {
                owner.retryRepository.retry()
            } else {
                owner.chatService.deleteMessageLocal(message.channelId, message.clientMessageId)
            }
        }
    }
}
