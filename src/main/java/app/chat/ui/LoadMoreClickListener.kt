/*
 * Loads the next page of message search results on a click: it advances the view model's page
 * counter, queries the search API for the current room and keyword, passes the response to the
 * pending-message action and refreshes the activity's search counter.
 */
package app.chat.ui

import android.view.View
import app.action.addToViewModelComposite
import app.callbacks2.LogNonIgnoredErrorFunction as LogUnignoredErrorAction
import app.callbacks2.ProcessPendingMessageAction
import id.co.velrotro.app.page.chat.view.ChatActivity
import io.reactivex.rxjava3.kotlin.subscribeBy

class LoadMoreClickListener(private val activity: ChatActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        val viewModel = activity.mainViewModel
        val roomId = activity.chatRoomInfo.channelId
        // Requests the next page of search results for the current keyword
        val page = ++viewModel.searchPage
        val keyword = viewModel.searchKeyword
        // The subscription goes into the view model's composite, and errors go only to the logging
        // action, so a failure leaves the screen as it was.
        viewModel.repository.api.searchMessages(roomId, page, keyword)
            .doOnSuccess(ProcessPendingMessageAction(viewModel))
            .subscribeBy(onError = LogUnignoredErrorAction)
            .addToViewModelComposite(viewModel)

        activity.updateSearchCounter()
    }
}
