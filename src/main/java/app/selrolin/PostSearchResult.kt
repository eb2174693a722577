/*
 * Publishes a finished search list to the view model's alertState, paired with the query that
 * produced it.
 */
package app.selrolin

import app.chat.room.ListViewModel
import app.view.ViewSelectableForwardChannel

class PostSearchResult(val viewModel: ReceiveSharedViewModel, val query: String) : Function1<List<ViewSelectableForwardChannel>, Unit> {
    override fun invoke(list: List<ViewSelectableForwardChannel>) {
        viewModel.alertState.value = ListViewModel.SearchResult(query, list)
    }
}
