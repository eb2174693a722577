/*
 * Receives each new paged list of chat messages, logs its size under the paging tag, and submits
 * it to the activity's message adapter.
 */
package app.chat.ui

import app.callback.DispatchRunnable2
import app.log.Logger2
import id.co.velrotro.app.page.chat.view.ChatActivity
import kotlin.jvm.internal.Lambda
import androidx.paging.PagedList

class MessagesUpdateHandler(private val activity: ChatActivity) : Lambda<Unit>(1), Function1<PagedList<*>, Unit> {
    override fun invoke(messages: PagedList<*>) {

        val logger = Logger2.INSTANCE
        logger.setTag("paging")
        logger.verbose("messages.size = " + messages.size)
        val adapter = activity.messageAdapter
        // DispatchRunnable2 is submitList's commit callback, so it runs only after the adapter has
        // applied this list.
        adapter.submitList(messages as PagedList<app.model.Message2>, DispatchRunnable2(messages, 22, activity))
    }
}
