package app.callbacks2

import androidx.lifecycle.i
import app.navigation.SearchNavAction

class ListUpdateHandler2(private val viewModel: ChatViewModel2) : (List<Any>) -> Unit {
    override fun invoke(list: List<Any>) {
        viewModel.emitViewAction(SearchNavAction.ClearFocus)
        viewModel.searchResults.i(list)
    }
}
