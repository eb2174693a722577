/*
 * Marks recent-channel rows as selected when they match any row in the given channels list,
 * mutating and returning the same list.
 */
package app.selrolin

import app.view.ViewSelectableForwardChannel
import app.model.Distinct

class MarkRecentChannels(val channels: List<ViewSelectableForwardChannel>) : Function1<List<ViewSelectableForwardChannel>, List<ViewSelectableForwardChannel>> {
    /**
     * Every item in recentChannels must have a non-null recentChannel, or the !! calls throw;
     * selection is only ever set here, never cleared.
     */
    override fun invoke(recentChannels: List<ViewSelectableForwardChannel>): List<ViewSelectableForwardChannel> {
        // Non-Distinct rows match by channelId against the channels' recent-channel rows.
        for (item in recentChannels.filter { it.recentChannel!!.channelDetailType !is Distinct }) {
            if (channels.any { it.recentChannel != null && item.recentChannel!!.channelId == it.recentChannel!!.channelId }) {
                item.isSelected = true
            }
        }

        // Distinct rows match by contact userId against the channels' Distinct recent-channel
        // rows.
        for (item in recentChannels.filter { it.recentChannel!!.channelDetailType is Distinct }) {
            val userId = (item.recentChannel!!.channelDetailType as Distinct).contact.userId
            if (channels.any { (it.recentChannel?.channelDetailType as? Distinct)?.contact?.userId == userId }) {
                item.isSelected = true
            }
        }

        // Same channelId rule, now checked against the channels' group rows.
        for (item in recentChannels.filter { it.recentChannel!!.channelDetailType !is Distinct }) {
            if (channels.any { it.group != null && it.group!!.channelId == item.recentChannel!!.channelId }) {
                item.isSelected = true
            }
        }

        // Same userId rule, now checked against the channels' contact rows.
        for (item in recentChannels.filter { it.recentChannel!!.channelDetailType is Distinct }) {
            val userId = (item.recentChannel!!.channelDetailType as Distinct).contact.userId
            if (channels.any { it.contact != null && it.contact!!.userId == userId }) {
                item.isSelected = true
            }
        }
        return recentChannels
    }
}
