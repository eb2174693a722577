/*
 * Handles each failed message: retryable types trigger a retry, and all others are deleted locally
 * by channel id and client message id. The input list is returned unchanged.
 */
package app.chat2

import app.model.Message2

class FailedMessagesHandler2(private val chatController: MessageUseCase) : Function1<List<Message2>, List<Message2>> {
    override fun invoke(failedMessages: kotlin.collections.List<Message2>): kotlin.collections.List<Message2>{
        failedMessages.forEach {
            if(it.messageType.isRetryable) {
                // retry() takes no message, so it is called once for each retryable message in the
                // list.
                chatController.retryRepository.retry()
            }
            else {
                chatController.chatRepository.deleteMessageLocal(it.channelId, it.clientMessageId)
            }
        }
        return failedMessages
    }
}
