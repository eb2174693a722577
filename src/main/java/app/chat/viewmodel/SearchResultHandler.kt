package app.chat.viewmodel

import app.callbacks2.ChatViewModel2
import app.callbacks2.ListUpdateHandler2

/** The messages a keyword search of the room found (a list of rows) go to the room's search results. */
class SearchResultHandler(private val viewModel: ChatViewModel2) : (Any) -> Unit {
    override fun invoke(rows: Any) = ListUpdateHandler2(viewModel).invoke((rows as List<*>).filterNotNull())
}
