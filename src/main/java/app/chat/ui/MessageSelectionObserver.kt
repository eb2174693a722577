package app.chat.ui

import androidx.recyclerview.selection.SelectionTracker
import id.co.velrotro.app.page.chat.view.ChatActivity

/**
 * Opens the selection's action mode on the first selected message, shows the count, and closes it
 * when nothing is selected any more.
 */
class MessageSelectionObserver(private val activity: ChatActivity) : SelectionTracker.SelectionObserver<String>() {
    override fun onSelectionChanged() {
        val count = activity.selectionTracker.selection.size()
        activity.mainViewModel.selectedMessageIds = activity.selectionTracker.selection.toList()
        // The actions the selection allows are looked up anew; the menu shows them when they arrive.
        DeleteSelectedTask(activity).onSelectionChanged()
        if (count == 0) {
            activity.stateHolder?.finish()
            return
        }
        val mode = activity.stateHolder ?: activity.startSupportActionMode(ChatActionModeCallback(activity))
        activity.stateHolder = mode
        mode?.title = count.toString()
        mode?.invalidate()
    }
}
