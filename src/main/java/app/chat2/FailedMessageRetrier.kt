/*
 * For each failed message, retryable types call trackStart and other messages are deleted locally
 * by channel and client id; the result is Unit.
 */
package app.chat2

import app.model.Message2

class FailedMessageRetrier(private val handler: UseCaseDependencies) : (List<Message2>) -> Any {
    override fun invoke(failedMessages: List<Message2>): Any {
        failedMessages.forEach { message ->
            when {
                // trackStart receives nothing from the message, so it runs once for each retryable
                // message.
                message.messageType.isRetryable ->
                    handler.retryRepository.trackStart()
                else ->
                    handler.chatRepository.deleteMessageLocal(
                        message.channelId, 
                        message.clientMessageId)
            }
        }
        return Unit
    }
}
