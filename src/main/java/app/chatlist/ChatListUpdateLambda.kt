/*
 * Updates the list screen from a pair of channel and contact lists, showing exactly one of three
 * views: the channel list, the contacts content or the empty preview.
 */
package app.chatlist

import chatlist.ChatListFragment

import app.action.setVisibleOrGone
import app.model.ChannelDetail

internal class ChatListUpdateLambda(private val fragment: ChatListFragment) : Function1<Pair<List<ChannelDetail>?, List<ChannelDetail>?>, Unit> {
    override fun invoke(updates: Pair<List<ChannelDetail>?, List<ChannelDetail>?>) {
        val channels = updates.first
        val contacts = updates.second
        // isLoading turns true the first time a non-null channel list arrives and this method
        // never sets it back to false.
        if (updates.first != null && !fragment.isLoading) {
            fragment.isLoading = !fragment.isLoading
        }
        val channelCount = channels?.size ?: 0
        val contactCount = contacts?.size ?: 0
        fragment.binding.apply {
            // Null lists count as 0. For example, 0 channels and 3 contacts show only
            // contentLayout, while 0 and 0 show only photoPreview.
            setVisibleOrGone(membersList, channelCount > 0)
            setVisibleOrGone(contentLayout, channelCount == 0 && contactCount > 0)
            setVisibleOrGone(photoPreview.root, channelCount == 0 && contactCount == 0)
            // A null channel list leaves the adapter's current items as they were.
            channels?.let { fragment.adapter.submitList(it) }
            // Only an empty, non-null channel list triggers loadUserInfo; null does not.
            if (channels?.isEmpty() == true) {
                fragment.viewModel.loadUserInfo()
            }
        }
    }
}
