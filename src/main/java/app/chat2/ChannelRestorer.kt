/*
 * Acts as a list callback that builds one Channel per restored channel from its latest message's
 * id and timestamps, passes these to deleteCache, and then passes the messages on to
 * deleteSelectedMessages.
 */
package app.chat2

import app.model.Channel
import app.model.RestoredChannel

class ChannelRestorer(private val owner: ChannelSyncer,
                      private val restoredChannels: List<RestoredChannel>) : (List<*>) -> Unit {
    override fun invoke(list: List<*>) {
        val chatService = owner.chatService
        chatService.deleteCache(restoredChannels.map {
            Channel(it.channelId,
                it.avatarUrl,
                it.channelType,
                it.latestMessage.createdAt,
                it.latestMessage.updatedAt,
                it.name,
                "",
                listOf(),
                true,
                false,
                listOf(),
                it.latestMessage.id,
                it.tempUnreadCount,
                it.isOfficial) })
        // The restored channels' latest messages come first; filterIsInstance drops any list item
        // that is not an app.model.Message, so null or foreign entries are skipped without
        // failing.
        chatService.deleteSelectedMessages(restoredChannels.map { it.latestMessage } + list.filterIsInstance<app.model.Message>())
    }
}
