/*
 * Builds a DistinctChannelType channel request for one contact from its nickname, avatar and
 * single userId, with the given index becoming the channelId.
 */
package app.chat.channel

import app.model.ChannelType
import app.model.Contact
import app.model.CreateChannelRequest2

class ChatRoomBuilder(private val room: Contact) : Function1<Int, CreateChannelRequest2> {
    override fun invoke(index: Int): CreateChannelRequest2 {
        return CreateChannelRequest2(
            room.nickname,
            room.avatarUrl,
            userIds = listOf(room.userId),
            channelId = index,
            channelType = ChannelType.DistinctChannelType
        )
    }
}
