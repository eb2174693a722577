/*
 * Keeps the chat screen's overlay controls in step with scrolling of the message list.
 * onScrollStateChanged enables the attach button only while the list is idle and records whether
 * the user is dragging. onScrolled uses that flag to clear the view model's first-load flag. On
 * real movement it sets the subtitle from the first visible message's createdAt and fades it out,
 * and on every call it sets the attach button's visibility. The dragging flag is the only state
 * the two callbacks share.
 */
package app.chat.ui

import android.view.View
import androidx.compose.ui.platform.r_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.range.LongRange
import id.co.velrotro.app.page.chat.view.ChatActivity

class ChatScrollListener(private val activity: ChatActivity) : RecyclerView.OnScrollListener() {

    private var dragging = false

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        activity.binding.attachButton.isEnabled = newState == RecyclerView.SCROLL_STATE_IDLE
        // False while settling after a fling and while idle, so only scroll steps during a finger
        // drag clear isFirstLoad.
        dragging = newState == RecyclerView.SCROLL_STATE_DRAGGING
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dragging) {
            activity.mainViewModel.isFirstLoad = false
        }

        // RecyclerView also calls onScrolled with zero deltas after a layout change, so the
        // subtitle is shown only for real movement.
        if (dx != 0 || dy != 0) {
            val collection = activity.binding.messageList
            val position = (collection.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            // An empty list gives NO_POSITION (-1); the subtitle then keeps its previous text but
            // is still shown below.
            if (position >= 0) {
                val message = activity.messageAdapter.M()?.get(position)
                val createdAt = message?.createdAt
                val text = if (createdAt != null) {
                    r_2.p(createdAt)
                } else {
                    null
                }
                activity.binding.subtitleText.text = text
            }

            // Cancelling the running fade restarts the one-second delay on each scroll step. The
            // subtitle stays opaque while scrolling, starts fading one second after the last
            // movement and then turns GONE.
            activity.binding.subtitleText.animate().cancel()
            activity.binding.subtitleText.alpha = 1f
            activity.binding.subtitleText.visibility = View.VISIBLE

            activity.binding.subtitleText.animate()
                .alpha(0f)
                .setStartDelay(1000)
                .withEndAction { activity.binding.subtitleText.visibility = View.GONE }
                .start()

            activity.fadeOutHint()
        }

        // Without a visible message id or a pending session the message counts as part of the session
        val isPendingSessionMessage = run {
            val lastVisibleItemPosition = (activity.binding.messageList.layoutManager as LinearLayoutManager)
                .findLastVisibleItemPosition()
                .takeIf { it != RecyclerView.NO_POSITION }

            val lastVisibleItemId = lastVisibleItemPosition
                ?.let { activity.messageAdapter.M()?.get(it)?.id }

            if (lastVisibleItemId == null) {
                true
            } else {
                activity.mainViewModel.pendingSession
                    ?.let { LongRange(it.startMessageId, it.endMessageId).q(lastVisibleItemId) }
                    ?: true
            }
        }

        // With isNotAtTop() false and a true pending check the button is INVISIBLE, keeping its
        // layout space; any other combination makes it VISIBLE.
        val visibilityForAttachButton = !activity.isNotAtTop() && isPendingSessionMessage
        activity.binding.attachButton.visibility =
            if (visibilityForAttachButton) View.INVISIBLE else View.VISIBLE
    }
}
