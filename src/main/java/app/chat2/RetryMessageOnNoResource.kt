/*
 * Error callback for one message: only a NoResourceException leads to setUnreadCount with the
 * message's channel and id, and other errors do nothing.
 */
package app.chat2

import app.model.Message2
import id.co.velrotro.domain.model.exception.NoResourceException

class RetryMessageOnNoResource(
    private val messageUseCase: MessageUseCase,
    private val message: Message2
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        if (throwable is NoResourceException) {
            // message.id!! throws when the message has no id.
            messageUseCase.chatRepository.setUnreadCount(
                message.channelId, message.id!!
            )
        }
    }
}
