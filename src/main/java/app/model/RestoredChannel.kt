package app.model

/**
 * The message ids are Long, while id and tempUnreadCount are Int.
 */
data class RestoredChannel(
    val id: Int,
    val name: String,
    val avatarUrl: String,
    val channelType: ChannelType,
    val tempUnreadCount: Int,
    val lastReadMessageId: Long,
    val lastDeliveredMessageId: Long,
    val latestMessage: Message2,
    val isOfficial: Boolean
) {
    /** The channel's id, under the name the restore steps read it by. */
    val channelId: Int get() = id
}
