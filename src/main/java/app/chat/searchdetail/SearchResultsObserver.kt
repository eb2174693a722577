/*
 * Appends each delivered message list to the adapter's existing messages rather than replacing
 * them, then calls notifyDataChanged so the adapter picks up the change.
 */
package app.chat.searchdetail

import app.model.Message2
import id.co.velrotro.app.page.searchchatdatail.SearchChatDetailActivity

class SearchResultsObserver(private val activity: SearchChatDetailActivity) :
    Function1<List<Message2>, Unit> {
    override fun invoke(it: List<Message2>) {
        val searchMessageAdapter = activity.searchMessageAdapter
        searchMessageAdapter.messages.addAll(it)
        searchMessageAdapter.notifyDataChanged()
    }
}
