/*
 * Leaves exactly one of three search status texts visible for each observed SearchResult: a match
 * count, a no-result text for a zero count, or a separate text for an empty search result.
 */
package app.chat.ui

import app.action.hide
import app.action.show
import app.model.SearchResult
import id.co.velrotro.app.page.chat.view.ChatActivity

class SearchStateObserver(private val activity: ChatActivity) : (SearchResult) -> Unit {

    override fun invoke(result: SearchResult) {
        when (result) {
            is SearchResult.SearchKeywordCount -> {
                // A keyword count of zero is shown with the no-result text, never as "Messages 0".
                if (result.count == 0) {
                    activity.binding.run {
                        textSearchNoResult.show()
                        // Each case calls hide(false) on the two texts it does not use, so only
                        // one of the three remains visible.
                        textSearchCount.hide(false)
                        textSearchNoResultTwoWords.hide(false)
                    }
                } else {
                    activity.binding.run {
                        textSearchCount.text = "Messages ${result.count}"
                        textSearchCount.show()
                        textSearchNoResult.hide(false)
                        textSearchNoResultTwoWords.hide(false)
                    }
                    // E.g. a count of 5 shows "Messages 5" and, only while search is active, also
                    // refreshes the activity's search counter.
                    if (activity.isSearchActive) activity.updateSearchCounter()
                }
            }

            // An empty search result uses the two-words text, which is kept separate from the
            // zero-count text.
            SearchResult.EmptySearchResult -> {
                activity.binding.run {
                    textSearchNoResultTwoWords.show()
                    textSearchNoResult.hide(false)
                    textSearchCount.hide(false)
                }
            }
        }
    }
}
