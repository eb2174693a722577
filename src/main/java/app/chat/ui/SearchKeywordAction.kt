/*
 * Runs a message search in the current chat room for a fixed keyword, starting at a given offset,
 * and feeds the outcome to the chat view model. An empty keyword hands searchResults an empty list
 * without a query. Otherwise any earlier search is disposed and the query runs through RxUtil's IO
 * scheduler, with subscribe, finally, success and error steps given to view model handlers. The
 * new disposable goes into the view model's disposables and into searchDisposable, so the next
 * call can cancel it.
 */
package app.chat.ui

import androidx.lifecycle.i
import chatroom.ChatViewModelActions as ChatViewModelAction
import app.chat.viewmodel.SearchErrorHandler
import app.chat.viewmodel.SearchResultHandler
import app.chat.viewmodel.SearchSubscribeHandler
import app.util.RxUtil
import com.google.android.gms.internal.measurement.c2_2
import id.co.velrotro.app.page.chat.view.ChatActivity
import io.reactivex.internal.operators.single.SingleDoOnSubscribe
import io.reactivex.internal.operators.single.SingleDoFinally

class SearchKeywordAction(
    private val activity: ChatActivity,
    private val keyword: String
) : (Int) -> Unit {

    override fun invoke(startOffset: Int) {
        activity.run {
            val viewModel = mainViewModel
            val roomId = chatRoomInfo.channelId
            if (keyword.isEmpty()) {
                viewModel.searchResults.i(emptyList())
            } else {
                // Disposing first keeps an older query that finishes late from handing its results
                // to the view model after this one.
                viewModel.searchDisposable?.let { it.dispose() }
                val repository = viewModel.repository
                // Single-character keywords are not searched and yield an empty result
                val scheduled = RxUtil.applyIoScheduler(
                    if (keyword.length <= 1) {
                        io.reactivex.Single.just(emptyList<Any>())
                    } else {
                        repository.dao.searchMessages(roomId, startOffset, keyword)
                    }
                ).observeOn(fv.a_2.a())
                val subscribeHandler = SearchSubscribeHandler(viewModel)
                val withSubscribe = SingleDoOnSubscribe(scheduled, { subscribeHandler(it) })
                // SingleDoFinally runs this action once the search succeeds, fails or is disposed,
                // after subscribeHandler has run at subscription.
                val finallyAction = ChatViewModelAction(viewModel, 2)
                val single = SingleDoFinally(withSubscribe, finallyAction)
                val resultHandler = SearchResultHandler(viewModel)
                val disposable = single.subscribe(
                    { resultHandler(it) },
                    { SearchErrorHandler(it) }
                )
                c2_2.g(disposable, viewModel.disposables)
                viewModel.searchDisposable = disposable
            }
        }
    }
}
