package app.chat.ui

import id.co.velrotro.app.page.chat.view.ChatActivity
import kotlin.jvm.internal.Lambda

/**
 * Appends the received messages to the search adapter and refreshes it.
 */
internal class MessageListUpdater(
    private val activity: ChatActivity,
) : Lambda<Unit>(1), (List<*>) -> Unit {

    override fun invoke(list: List<*>) {
        val adapter = activity.stickerPanel
        // Without a search adapter, the received messages are dropped.
        if (adapter != null) {
            // Appends and never replaces; a new keyword gets a new adapter from
            // SearchQueryHandler.
            adapter.items.addAll(list)
            adapter.notifyDataSetChanged()
        }
    }
}
