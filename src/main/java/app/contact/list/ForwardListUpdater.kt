/*
 * Applies a search result: it hands the keyword and channels to the channel adapter, then shows
 * either the channel list or the empty view.
 */
package app.contact.list

import android.view.View
import app.chat.room.ListViewModel
import id.co.velrotro.app.page.forward.view.ForwardMessageActivity

internal class ForwardListUpdater(
    private val activity: ForwardMessageActivity
) : (ListViewModel.SearchResult) -> Unit {

    override fun invoke(changeList: ListViewModel.SearchResult) {
        activity.channelAdapter.updateChannels(changeList.keyword, changeList.channels)

        if (changeList.channels.isEmpty()) {
            activity.binding.channelList.visibility = View.GONE
            val query = activity.binding.searchEditText.text
            // The empty view appears only for a non-empty query; with no query and no results both
            // views stay hidden.
            activity.binding.emptyView.visibility = if (query.isNullOrEmpty()) View.GONE else View.VISIBLE
        } else {
            activity.binding.emptyView.visibility = View.GONE
            activity.binding.channelList.visibility = View.VISIBLE
        }
    }
}
