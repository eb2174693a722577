package app.callbacks2

import androidx.lifecycle.i
import app.navigation.SearchNavAction

class SearchQueryHandler(private val viewModel: ChatViewModel2) : (String) -> Unit {
    override fun invoke(query: String) {
        viewModel.emitViewAction(SearchNavAction.ClearFocus)
        val results = listOf(query)
        viewModel.searchResults.i(results)
    }
}
