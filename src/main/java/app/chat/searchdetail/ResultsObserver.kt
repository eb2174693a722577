/*
 * Posts a received message list to searchResults; postValue allows calls off the main thread.
 */
package app.chat.searchdetail

import app.model.Message2

class ResultsObserver(private val viewModel: SearchChatViewModel) :
    Function1<List<Message2>, Unit> {
    override fun invoke(it: List<Message2>) {
        viewModel.searchResults.postValue(it)
    }
}
