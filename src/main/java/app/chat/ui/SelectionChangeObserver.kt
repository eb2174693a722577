/*
 * Whenever the selection on the requests list changes, asks the view model to fetch channels for
 * every currently selected string key, passing a snapshot list of them.
 */
package app.chat.ui

import androidx.recyclerview.selection.SelectionTracker
import id.co.velrotro.app.page.chat.view.RequestMessagesActivity

class SelectionChangeObserver(private val activity: RequestMessagesActivity) : SelectionTracker.SelectionObserver<String>() {

    override fun onSelectionChanged() {
        activity.mainViewModel.fetchChannelsByIds(activity.selectionTracker.selection.toList())
    }
}
