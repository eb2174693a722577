package contacts

import app.contacts.SearchContactNetworkViewModel
import app.search.SearchState

/** Hands each state of the username search to the screen's search state. */
class SearchSubscribeAction(private val viewModel: SearchContactNetworkViewModel) : (SearchState) -> Unit {
    override fun invoke(state: SearchState) {
        viewModel.searchState.postValue(state)
    }
}
