/*
 * Shows channel search results on the share screen: the keyword and channels go to the adapter,
 * and exactly one of the list and the empty text is visible.
 */
package app.selrolin

import android.view.View
import app.chat.room.ListViewModel
import id.co.velrotro.app.R
import id.co.velrotro.app.page.receiveshared.ReceiveSharedActivity

class ShareResultsUpdater(
    private val activity: ReceiveSharedActivity,
) : (ListViewModel.SearchResult) -> Unit {

    override fun invoke(result: ListViewModel.SearchResult) {
        with(activity) {
            channelAdapter.updateChannels(result.keyword, result.channels)
            binding.recyclerView.visibility = if (result.channels.isNotEmpty()) View.VISIBLE else View.GONE
            binding.emptyText.visibility = if (result.channels.isEmpty()) View.VISIBLE else View.GONE
            // A blank search box means there are no contacts at all, while typed text means the
            // search found nothing.
            binding.emptyText.text = getString(
                if (binding.searchInput.text.isNullOrEmpty()) R.string.String_NoContacts
                else R.string.String_SearchNoResults
            )
        }
    }

}
