/*
 * On every selection change, asks the view model for the channels whose string ids are selected,
 * including when clearSelection empties the selection.
 */
package app.chatlist

import chatlist.ChatListFragment

import androidx.recyclerview.selection.SelectionTracker

internal class ChatSelectionObserver(private val fragment: ChatListFragment) : SelectionTracker.SelectionObserver<String>() {
    // Reloads the channels for the current selection
    override fun onSelectionChanged() {
        fragment.viewModel.fetchChannelsByIds(fragment.selectionTracker.selection.toList())
    }
}
