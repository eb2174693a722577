/*
 * Maps a channel id to a CreateChannelRequest2 for a distinct channel whose only member is the
 * contact, under the contact's nickname and avatar. It works both as a Kotlin function and as an
 * RxJava Function.
 */
package contacts

import app.model.ChannelType
import app.model.Contact
import app.model.CreateChannelRequest2

class CreateChatRoomFromContact(private val contact: Contact) : (Int) -> CreateChannelRequest2,
    io.reactivex.functions.Function<Int, CreateChannelRequest2> {
    override fun apply(channelId: Int) = invoke(channelId)

    override fun invoke(channelId: Int): CreateChannelRequest2 {
        val type = ChannelType.DistinctChannelType
        val idList = listOf(contact.userId)
        val nick = contact.nickname
        val avatar = contact.avatarUrl
        return CreateChannelRequest2(nick, avatar, idList, channelId, type)
    }
}
