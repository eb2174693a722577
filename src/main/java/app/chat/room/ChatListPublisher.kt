/*
 * Publishes a result list by posting a SearchResult that pairs it with roomName to
 * viewModel.searchResult.
 */
package app.chat.room

import app.view.ViewSelectableForwardChannel

internal class ChatListPublisher(
    val viewModel: ListViewModel,
    val roomName: String
) : (ArrayList<ViewSelectableForwardChannel>) -> Unit {
    override operator fun invoke(result: ArrayList<ViewSelectableForwardChannel>) {
        viewModel.searchResult.postValue(ListViewModel.SearchResult(roomName, result))
    }
}
