/*
 * Marks entries of a flattened forward list as selected when they match an entry in channels, and
 * returns that same list with only isSelected changed. Four passes each scan flat and search
 * channels for every entry. Non-Distinct recent channels match by channelId, first against recent
 * channels and then against groups. Distinct ones match by contact userId, first against Distinct
 * recent channels and then against contacts. Flags are only set to true and never cleared, and
 * every entry of flat needs a non-null recentChannel or the !! throws.
 */
package app.chat.room

import app.model.Distinct
import app.view.ViewSelectableForwardChannel

internal class ChannelFlagger(val channels: @JvmSuppressWildcards List<ViewSelectableForwardChannel>) :
    (List<ViewSelectableForwardChannel>) -> List<ViewSelectableForwardChannel> {
    override operator fun invoke(
        flat: List<ViewSelectableForwardChannel>
    ): List<ViewSelectableForwardChannel> {
        // Pass 1: a non-Distinct channel matches a selected recent channel with the same
        // channelId; entries of channels without a recentChannel are dropped first so the !!
        // inside find cannot throw.
        flat
            .filter {
                it.recentChannel!!.channelDetailType !is Distinct
            }
            .forEach {
                val channel = it.recentChannel!!
                val result = channels
                    .filter { it.recentChannel != null }
                    .find { it.recentChannel!!.channelId == channel.channelId }
                if (result != null) {
                    it.isSelected = true
                }
            }
        // Pass 2: a Distinct channel matches a selected Distinct recent channel with
        // the same userId.
        flat
            .filter {
                it.recentChannel!!.channelDetailType is Distinct
            }
            .forEach { channel ->
                val result = channels
                    .filter {
                        it.recentChannel != null &&
                                it.recentChannel!!.channelDetailType is Distinct
                    }
                    .find {
                        (it.recentChannel!!.channelDetailType as Distinct).contact.userId ==
                                (channel.recentChannel!!.channelDetailType as Distinct).contact.userId
                    }
                if (result != null) {
                    channel.isSelected = true
                }
            }
        // Pass 3: a non-Distinct channel matches a selected group with an equal channelId, e.g.
        // recent channelId 7 matches group channelId 7.
        flat
            .filter {
                it.recentChannel!!.channelDetailType !is Distinct
            }
            .forEach { channel ->
                val result = channels
                    .filter {
                        it.group != null
                    }
                    .find { it: ViewSelectableForwardChannel -> it.group!!.channelId == channel.recentChannel!!.channelId }
                if (result != null) {
                    channel.isSelected = true
                }
            }
        // Pass 4: a Distinct channel matches a selected contact with the same userId.
        flat
            .filter {
                it.recentChannel!!.channelDetailType is Distinct
            }
            .forEach { channel ->
                val result = channels
                    .filter {
                        it.contact != null
                    }
                    .find {
                        it.contact!!.userId == (channel.recentChannel!!.channelDetailType as Distinct).contact.userId
                    }
                if (result != null) {
                    channel.isSelected = true
                }
            }
        return flat
    }
}
