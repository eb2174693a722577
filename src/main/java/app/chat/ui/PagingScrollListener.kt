/*
 * One-shot scroll listener for the chat list. It logs every scroll state change. When scrolling
 * comes to rest, it passes its layout manager, position and paging callback to the activity's
 * handler, then removes itself.
 */
package app.chat.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.log.Logger2
import id.co.velrotro.app.page.chat.view.ChatActivity
import pagination.PagingCallback

class PagingScrollListener(
    private val activity: ChatActivity,
    private val layoutManager: LinearLayoutManager,
    private val position: Int,
    private val listener: PagingCallback,
) : RecyclerView.OnScrollListener() {
    override fun a(state: Int, recyclerView: RecyclerView) {

        val logger = Logger2.INSTANCE
        logger.setTag("paging")
        logger.verbose("state " + state)
        // Once scrolling has settled, hand over and stop listening
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            ChatActivity.handleMessageFailure(activity, layoutManager, position, listener)
            // Because the listener removes itself, the handler runs once per listener, and a new
            // listener must be added to wait again.
            recyclerView.removeOnScrollListener(this)
        }
    }
}
