/*
 * Steps back to the previous search hit in the chat. It lowers the view model's selectedIndex,
 * searches the channel at that index for pendingText, and then refreshes the counter.
 */
package app.chat.ui

import android.view.View
import app.action.addToViewModelComposite
import app.chat.viewmodel.SearchErrorLogger
import app.chat.viewmodel.SearchResultHandler
import app.chat.viewmodel.ViewModelAction
import id.co.velrotro.app.page.chat.view.ChatActivity
import io.reactivex.internal.operators.single.SingleDoOnSuccess

class PreviousMessagesClickHandler(
    private val activity: ChatActivity,
) : (View) -> Unit {

    override operator fun invoke(view: View) {
        activity.run {
            val viewModel = mainViewModel
            val channelId = chatRoomInfo.channelId
            // This is a pre-decrement: an index of 3 becomes 2, the search uses 2, and 2 stays
            // stored in the view model.
            val index = --viewModel.selectedIndex
            val searchText = viewModel.pendingText
            val searchResult =
                viewModel.chatUseCase.chatRepository.searchMessages(channelId, index, searchText)
            aw.d_2.i(
                SingleDoOnSuccess(searchResult, ViewModelAction(1, SearchResultHandler(viewModel))),
                SearchErrorLogger,
                null,
                2
            ).addToViewModelComposite(viewModel)

            // This runs right after the search is started, not when its result arrives.
            updateSearchCounter()
        }
    }
}
