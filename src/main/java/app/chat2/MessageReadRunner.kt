/*
 * Saves the received list, then gives g a MessageTimeRangeRunnable built from the same list and
 * the captured message.
 */
package app.chat2

import kotlin.jvm.internal.Lambda
import app.model.Message2

class MessageReadRunner constructor(private val owner: MessageUseCase, private val message: Message2
) : Lambda<Any>(1), Function1<List<Message2>, Any> {
    override fun invoke(it: List<Message2>): Any {
        return owner.chatRepository.saveMessages(it).g(MessageTimeRangeRunnable(owner, message, it))
    }
}
