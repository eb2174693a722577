package app.chat.recent

import app.model.Distinct
import app.view.ViewSelectableForwardChannel

/**
 * Marks items of recentChannels as selected when they match an entry in channels. The items are
 * changed in place, and flags are only ever set to true, never cleared.
 */
class RecentChannelFlagger(
    val channels: List<ViewSelectableForwardChannel>
) :
    Function1<List<ViewSelectableForwardChannel>, List<ViewSelectableForwardChannel>> {

    /**
     * Every item in recentChannels must have a non-null recentChannel, or the !! throws.
     */
    override fun invoke(recentChannels: List<ViewSelectableForwardChannel>): List<ViewSelectableForwardChannel> {
        /*
         *  NOTE :: a recent channel that is already in channels gets its isSelected flag set to true,
         *  matched by channel id, or by the contact's user id for distinct channels
         */
        recentChannels.filter { it.recentChannel!!.channelDetailType !is Distinct }
            .toMutableList()
            .forEach { recentChannel ->
                val selectedChannel =
                    channels.firstOrNull { it.recentChannel?.channelId == recentChannel.recentChannel!!.channelId }
                if (selectedChannel != null) {
                    recentChannel.isSelected = true
                }
            }
        recentChannels.filter { it.recentChannel!!.channelDetailType is Distinct }
            .toMutableList()
            .forEach { recentChannel ->
                val selectedChannel = channels.filter {
                    // Distinct recent chats are compared only with distinct entries of channels,
                    // matched by the contact's userId rather than by channelId.
                    it.recentChannel?.channelDetailType is Distinct
                }.firstOrNull {
                    (it.recentChannel!!.channelDetailType as Distinct).contact.userId == (recentChannel.recentChannel!!.channelDetailType as Distinct).contact.userId
                }
                if (selectedChannel != null) {
                    recentChannel.isSelected = true
                }
            }

        /*
         * NOTE :: a non distinct recent channel whose channel id matches a group in channels
         * gets its isSelected flag set to true
         */
        recentChannels.filter { it.recentChannel!!.channelDetailType !is Distinct }
            .toMutableList()
            .forEach { recentChannel ->
                val selectedGroupChannel = channels
                    .firstOrNull { it.group?.channelId == recentChannel.recentChannel!!.channelId }
                // A recent channel whose id equals a group's channelId in channels is flagged as
                // well.
                if (selectedGroupChannel != null) {
                    recentChannel.isSelected = true
                }

            }

        /*
         * NOTE :: a distinct recent channel whose user id matches a contact in channels
         * gets its isSelected flag set to true
         */
        recentChannels.filter { it.recentChannel!!.channelDetailType is Distinct }
            .toMutableList()
            .forEach { recentChannel ->
                val selectedChannel = channels.firstOrNull {
                    // Distinct chats are also matched against plain contact entries in channels,
                    // by userId.
                    it.contact?.userId == (recentChannel.recentChannel!!.channelDetailType as Distinct).contact.userId
                }
                if (selectedChannel != null) {
                    recentChannel.isSelected = true
                }
            }
        // The same list is returned, with its items' flags updated.
        return recentChannels
    }
}
