package ir

import sd.ListUtils
import app.model.ChannelType
import app.model.ContactEntry
import app.model.CreateChannelRequest2 as CreateChannel2

/**
 * Builds a [CreateChannel2] request from a found contact and the given channel id.
 *
 * @param contact    The contact returned by the search.
 * @param channelId  The channel id to use for the request.
 */
class FriendRequestMapper(
    val contact: ContactEntry.Stranger
) : Function1<Int, CreateChannel2> {

    /**
     * usersPhones holds only the contact's userId, and DistinctChannelType is fixed, so only
     * avatar, name, userId and channelId vary between requests.
     */
    override fun invoke(channelId: Int): CreateChannel2 =
        CreateChannel2(
            avatar        = contact.avatar,
            name          = contact.name,
            userIds       = ListUtils.listOf(contact.userId),
            channelId     = channelId,
            channelType   = ChannelType.DistinctChannelType
        )
}
