/*
 * Passes a message list through unchanged, throwing NoFailedMessagesException when it is empty so
 * callers get an error instead.
 */
package app.chat2

import app.model.Message2
import id.co.velrotro.domain.model.exception.NoFailedMessagesException

object FailedMessagesCheck : Function1<List<Message2>, List<Message2>> {
    override fun invoke(messages: List<Message2>): List<Message2> {
        if (messages.isEmpty())
            throw NoFailedMessagesException()

        return messages
    }
}
