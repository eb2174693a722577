/*
 * Returns the first message of the list; an empty list throws MessageNotFoundException instead of
 * returning null.
 */
package app.chat2

import app.model.Message2
import id.co.velrotro.domain.model.exception.MessageNotFoundException

object FirstMessageExtractor : (List<Message2>) -> Message2 {
    override fun invoke(messages: List<Message2>) =
            if (messages.isEmpty())
                throw MessageNotFoundException()
            else
                messages.first()
}
