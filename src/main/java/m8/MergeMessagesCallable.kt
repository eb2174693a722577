package m8

import app.model.Message
import java.util.concurrent.Callable

/**
 * Merges the messages sent to the channels: each local (fake) message of those channels is
 * replaced by the sent copy with its client id; local ones that were not sent stay. Oldest first.
 */
class MergeMessagesCallable(
    private val successfulMessages: List<Message>,
    private val channelIds: List<Int>,
    private val fakeMessages: List<Message>,
) : Callable<List<Message>> {
    override fun call(): List<Message> {
        val sentIds = successfulMessages.map { it.clientMessageId }.toSet()
        val unsent = fakeMessages.filter { it.channelId in channelIds && it.clientMessageId !in sentIds }
        return (unsent + successfulMessages).sortedBy { it.createdAt }
    }
}
