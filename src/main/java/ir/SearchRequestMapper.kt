package ir

import sd.ListUtils
import app.model.ChannelType
import app.model.ContactEntry
import app.model.CreateChannel2

/**
 * Combines the given channel id with the [input] contact into a [CreateChannel2] request.
 */
class SearchRequestMapper(
    val input: ContactEntry.WhiteListContact
) : Function1<Int, CreateChannel2> {

    /**
     * Same shape as FriendRequestMapper's request, but built from a WhiteListContact with a
     * one-entry usersPhones list.
     */
    override fun invoke(channelId: Int): CreateChannel2 =
        CreateChannel2(
            channelAvatar = input.avatar,
            channelName   = input.name,
            usersPhones   = ListUtils.listOf(input.userId),
            channelId     = channelId,
            channelType   = ChannelType.DistinctChannelType
        )
}
