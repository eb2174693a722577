/*
 * Records the smallest and largest message id as the channel's range; for example, ids 7, 3 and 9
 * give 3 to 9. An empty list or a null id throws.
 */
package app.chat2

import app.model.Message2
import app.range.LongRange
import io.reactivex.functions.Action

class MessageTimeRangeRunnable
constructor(private val owner: MessageUseCase, private val message: Message2, private val messages: List<Message2>) : Action {
    override fun run() {
        val channelId = message.channelId
        val min = messages.minOf { it.id!! }
        val max = messages.maxOf { it.id!! }
        owner.chatRepository.setMessageRanges(channelId, LongRange(min, max))
    }
}
