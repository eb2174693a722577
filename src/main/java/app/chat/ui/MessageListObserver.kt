/*
 * Fills the requests screen from an observed pair: only ChannelDetail items from the first element
 * reach the adapter, and either the list or the no-messages group is shown.
 */
package app.chat.ui

import app.action.setVisibleOrInvisible
import id.co.velrotro.app.page.chat.view.RequestMessagesActivity

class MessageListObserver(private val activity: RequestMessagesActivity) : (Pair<List<Any?>?, *>) -> Unit {

    override fun invoke(list: Pair<List<Any?>?, *>) {
        // A null first element leaves the screen unchanged, and the second element is never read.
        list.first?.also {
            activity.adapter.submitList(it.filterIsInstance<app.model.ChannelDetail>())
            activity.binding.recyclerViewChatList.setVisibleOrInvisible(
                it.isNotEmpty()
            )

            // Emptiness is judged on the unfiltered list, so items of other types keep the list
            // visible even when none of them reach the adapter.
            activity.binding.groupNoMessages.setVisibleOrInvisible(
                it.isEmpty()
            )
        }
    }
}
