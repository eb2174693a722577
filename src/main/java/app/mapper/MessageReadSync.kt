/*
 * Persists a fetched batch of messages for a channel and records the span of ids they cover.
 */
package app.mapper

import app.model.Channel
import app.model.Message2
import id.co.velrotro.app.repository.ChatRepositoryImpl

class MessageReadSync(
    private val repository: ChatRepositoryImpl,
    private val conversation: Channel
) : (List<Message2>) -> Unit {
    override fun invoke(messages: List<Message2>): Unit {
        // An empty batch stores nothing and leaves the ranges untouched. Every id must be non-null
        // or the !! throws; for example, ids 7, 3 and 12 record the range 3..12.
        if (messages.isNotEmpty()) {
            repository.saveMessages(messages)
            val smallestMessageId = messages.minOf { it.id!! }
            val largestMessageId = messages.maxOf { it.id!! }
            repository.setMessageRanges(conversation.channelId, app.range.LongRange(smallestMessageId, largestMessageId))
        }
    }
}
