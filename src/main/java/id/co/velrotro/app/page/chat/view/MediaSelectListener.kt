/*
 * Handles swipes on message rows. A swipe closes search, requests a channel reply for the swiped
 * message and may call c2_2.O on the input, while start and end toggle isLoading.
 */
package id.co.velrotro.app.page.chat.view

import android.view.View
import com.google.android.gms.internal.measurement.c2_2
import app.chat.swipe.SwipeListener

class MediaSelectListener(private val activity: ChatActivity) : SwipeListener {
    override fun onSwipeProgress(i: Int) {
        if (activity.isSearchMode) {
            activity.closeSearch()
        }

        // If currentList is null the swipe is ignored, and an index past the list throws.
        val item = activity.messageAdapter.currentList?.get(i) ?: return
        // Without a clientMessageId nothing is sent and the focus step is skipped.
        activity.viewModel.sendChannelReply(activity.chatRoomInfo.channelId, item.clientMessageId ?: return)

        // c2_2.O runs only when both the date layout and the quote layout are GONE.
        if (activity.binding.dateLayout.visibility == View.GONE && activity.binding.quoteLayout.visibility == View.GONE) {
            c2_2.O(activity, activity.binding.messageInput)
        }
    }

    override fun start() {
        activity.isLoading = true
    }

    override fun end() {
        activity.isLoading = false
    }
}
