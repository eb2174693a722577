/*
 * Copies the first channel of the list into chatRoomInfo as a CreateChannelRequest2. An empty list
 * makes first() throw, and setting value requires the main thread.
 */
package app.chat.searchdetail

import app.model.Channel
import app.model.CreateChannelRequest2

class RoomInfoObserver(private val viewModel: SearchChatViewModel) :
    Function1<List<Channel>, Unit> {
    override fun invoke(chatRoomInfo: List<Channel>) {
        val room = chatRoomInfo.first()
        viewModel.chatRoomInfo.value = room.run {
            CreateChannelRequest2(
                name,
                avatarUrl,
                userIds,
                channelId,
                channelType
            )
        }
    }
}
