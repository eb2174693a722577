package app.chat.recent

import android.view.View
import app.search.SearchState
import id.co.velrotro.app.page.main.lifestyle.share.ShareDataActivity

/**
 * Subscriber for the filtered search results in [ShareDataActivity]: feeds the adapter and toggles
 * the empty-state and result-list views based on the current search text.
 */
class ShareListUpdater(
    private val activity: ShareDataActivity
) : Function1<SearchState.SearchResult, Unit> {
    override fun invoke(searchResult: SearchState.SearchResult) {
        val activity = activity
        val adapter = activity.searchAdapter
        // The adapter is updated even when the list is empty, before any visibility changes.
        adapter.setResults(searchResult.name, searchResult.channels)

        // With an empty search field, no results leave both the list and the empty layout hidden.
        if (searchResult.channels.isEmpty()) {
            activity.binding.recyclerChannels.setVisibility(View.GONE)
            // The empty state is only shown while something has been typed.
            val visible = !activity.binding.editSearch.text.isNullOrEmpty()
            activity.binding.layoutEmpty.setVisibility(
                if (visible) View.VISIBLE else View.GONE
            )
        } else {
            // When there are results, the empty layout is hidden whatever the search text.
            activity.binding.layoutEmpty.setVisibility(View.GONE)
            activity.binding.recyclerChannels.setVisibility(View.VISIBLE)
        }
    }
}
