package contacts

import app.model.ChannelType
import app.model.Contact
import id.co.velrotro.app.data.remote.request.CreateChannelRequest
import app.util.ListUtils

/**
 * Builds a distinct-channel request whose only listed member is this contact, using their nickname
 * and avatar; the channel id comes from the caller.
 */
class CreateChatRoomFromContact(private val contact: Contact) : (Int) -> CreateChannelRequest {
    override fun invoke(channelId: Int): CreateChannelRequest {
        val type = ChannelType.DistinctChannelType
        val idList = ListUtils.listOf(contact.userId)
        val nick = contact.nickname
        val avatar = contact.avatarUrl
        return CreateChannelRequest(nick, avatar, idList, channelId, type)
    }
}
