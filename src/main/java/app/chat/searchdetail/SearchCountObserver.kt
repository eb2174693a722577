/*
 * Sets the title text only for SearchKeywordCount results, ignoring every other SearchResult. The
 * count is formatted as a string into String_SearchChatList_Messages, and reading
 * bindingLazy.value creates the binding if needed.
 */
package app.chat.searchdetail

import id.co.velrotro.app.R
import id.co.velrotro.app.page.searchchatdatail.SearchChatDetailActivity
import app.model.SearchResult

class SearchCountObserver(private val activity: SearchChatDetailActivity) : Function1<SearchResult, Unit> {
    override fun invoke(it: SearchResult) {
        if (it is SearchResult.SearchKeywordCount) {
            activity.bindingLazy.value.titleText.text = activity.getString(R.string.String_SearchChatList_Messages, it.count.toString())
        }
    }
}
