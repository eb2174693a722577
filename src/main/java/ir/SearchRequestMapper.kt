package ir

import app.model.ChannelType
import app.model.ContactEntry
import app.model.CreateChannelRequest2

/**
 * Combines the given channel id with the [input] contact into a [CreateChannelRequest2] request.
 */
class SearchRequestMapper(
    val input: ContactEntry.WhiteListContact
) : Function1<Int, CreateChannelRequest2> {

    /**
     * Same shape as FriendRequestMapper's request, but built from a WhiteListContact with a
     * one-entry usersPhones list.
     */
    override fun invoke(channelId: Int): CreateChannelRequest2 =
        CreateChannelRequest2(
            avatar        = input.avatar,
            name          = input.name,
            userIds       = listOf(input.userId),
            channelId     = channelId,
            channelType   = ChannelType.DistinctChannelType
        )
}
