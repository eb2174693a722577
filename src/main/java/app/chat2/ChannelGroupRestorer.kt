/*
 * Groups the messages, plus each restored channel's latest message, by channel and stores each
 * channel's lowest and highest message id through setLastSync.
 */
package app.chat2

import app.model.Message2
import app.model.RestoredChannel

class ChannelGroupRestorer(private val channelStore: ChannelSyncer,
                           private val restoredChannels: List<RestoredChannel>) : (List<Message2>) -> Unit {
    override fun invoke(messages: List<Message2>) {
        val withRestored = messages + restoredChannels.map { it.latestMessage }
        withRestored.groupBy { it.channelId }
            .forEach { (channelId, messagesPerChannel) ->
                val firstSeq = messagesPerChannel.minByOrNull { it.id!! }?.id!!.toLong()
                val lastSeq = messagesPerChannel.maxByOrNull { it.id!! }?.id!!.toLong()
                channelStore.chatRepository.setLastSync(firstSeq, channelId, lastSeq)
            }
    }
}
