package app.chat.ui

import androidx.recyclerview.selection.SelectionTracker
import id.co.velrotro.app.page.chat.view.ChatActivity

/** Only messages the room has loaded can be selected, one or several. */
class MessageSelectionPredicate(private val activity: ChatActivity) : SelectionTracker.SelectionPredicate<String>() {
    override fun canSetStateForKey(key: String, nextState: Boolean): Boolean =
        !nextState || activity.messageAdapter.currentList?.any { it?.clientMessageId == key } == true

    override fun canSetStateAtPosition(position: Int, nextState: Boolean): Boolean = position >= 0

    override fun canSelectMultiple(): Boolean = true
}
