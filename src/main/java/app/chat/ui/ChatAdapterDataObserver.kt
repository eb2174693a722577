/*
 * Reacts to changes in the chat adapter by resizing, scrolling and refreshing the chat list. After
 * insertions, a WRAP_CONTENT list grows to MATCH_PARENT once its content no longer fits. When the
 * first loaded message falls in the pending session's id range, the list is kept at the top. The
 * first insertion at position 0 after initialization refreshes the chat room and may send an
 * initial reply. After removals, the list shrinks back to WRAP_CONTENT once all of it fits.
 */
package app.chat.ui

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.action.addToViewModelComposite
import app.action.whenLaidOut
import app.log.Logger2
import app.model.Message2
import id.co.velrotro.app.page.chat.view.ChatActivity
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

class ChatAdapterDataObserver(
    private val activity: ChatActivity
) : RecyclerView.AdapterDataObserver() {

    // the first insertion in the main range does not scroll back to the top
    private var firstLoad = true

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        Logger2.tag("AdapterDataObserver")
        Logger2.log("onItemRangeInserted : positionStart = $positionStart, itemCount = $itemCount")

        val layoutManager = activity.binding.recyclerChat.layoutManager as LinearLayoutManager
        // the height is only changed once the list has been laid out
        val layoutParams = activity.binding.recyclerChat.layoutParams
        // Only a list that currently wraps its content can grow, and the check waits for layout so
        // the visible positions include the new items.
        if (layoutParams.height == WRAP_CONTENT) {
            activity.binding.recyclerChat.whenLaidOut {
                if (positionStart == 0) {
                    val last = layoutManager.findLastVisibleItemPosition()
                    // once the last item is no longer visible the list fills its parent
                    if (last < activity.messageAdapter.itemCount - 1) {
                        layoutParams.height = MATCH_PARENT
                        // Reassigning layoutParams is what makes the view apply the changed
                        // height.
                        activity.binding.recyclerChat.layoutParams = layoutParams
                    }
                }
            }
        }

        val value = activity.viewModel.chatRoomInfoLive.value
        value?.run {
            activity.viewModel.pendingSession?.let { session ->
                if (isNotEmpty()) {
                    // The first element is cast to Message2, and the cast throws if it is not one.
                    val smallestPreviousPage = (first() as Message2).id
                    // A null id counts as in range. With a session of 100..200, an id of 150 gives
                    // true and an id of 90 gives false.
                    val inMainRange = smallestPreviousPage?.let {
                        session.startMessageId <= smallestPreviousPage && smallestPreviousPage <= session.endMessageId
                    } ?: true
                    Logger2.tag("paging")
                    Logger2.log("inMainRange: $inMainRange")
                    // Scrolling happens only when position 0 is already the first visible item, so
                    // a user who has scrolled away is not moved. The first qualifying insertion is
                    // skipped.
                    if (inMainRange && layoutManager.findFirstVisibleItemPosition() == 0) {
                        if (firstLoad) {
                            firstLoad = false
                        } else {
                            layoutManager.scrollToPosition(0)
                        }
                    }
                }
            }
        }

        // This runs once, because initialized is cleared as soon as the refresh has been started.
        if (activity.initialized && positionStart == 0) {
            val viewModel = activity.viewModel
            val roomId = activity.chatRoomInfo.roomId
            // The fetch runs on the IO scheduler. Success and failure are both reported to the
            // view model, and the subscription is registered with the view model through
            // addToViewModelComposite.
            viewModel.chatUseCase.repository.fetchChatRoom(roomId)
                .subscribeOn(Schedulers.io())
                .doOnSuccess { viewModel.onChatRoomRefreshed(it) }
                .subscribeBy(onError = { viewModel.onChatRoomRefreshFailed(it) })
                .addToViewModelComposite(viewModel)
            activity.initialized = false

            // The reply is sent only when an outer keyword exists, and the highlight is set before
            // it. initialMessage must be non-null here or the call throws.
            if (activity.hasInitialMessage) {
                val message = activity.outerKeyword
                if (message != null) {
                    activity.messageAdapter.highlight = Pair(true, message)
                    activity.viewModel.sendMessageReply(
                        activity.initialMessage!!,
                        null
                    )
                }
            }
        }
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        Logger2.tag("AdapterDataObserver")
        Logger2.log("onItemRangeRemoved : positionStart = $positionStart, itemCount = $itemCount")

        val layoutManager = activity.binding.recyclerChat.layoutManager as LinearLayoutManager
        val layoutParams = activity.binding.recyclerChat.layoutParams
        // This mirrors the insertion case. For example, with 10 items, the list shrinks back to
        // WRAP_CONTENT once last visible position 9 equals 10 - 1.
        if (layoutParams.height == MATCH_PARENT) {
            activity.binding.recyclerChat.whenLaidOut {
                val last = layoutManager.findLastVisibleItemPosition()
                if (last == activity.messageAdapter.itemCount - 1) {
                    layoutParams.height = WRAP_CONTENT
                    activity.binding.recyclerChat.layoutParams = layoutParams
                }
            }
        }
    }
}
