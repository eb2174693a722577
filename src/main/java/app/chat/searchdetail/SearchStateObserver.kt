/*
 * Forwards each SearchResult to searchState with postValue, so any thread may call it.
 */
package app.chat.searchdetail

import app.model.SearchResult

class SearchStateObserver(private val viewModel: SearchChatViewModel) :
    Function1<SearchResult, Unit> {
    override fun invoke(it: SearchResult) {
        viewModel.searchState.postValue(it)
    }
}
