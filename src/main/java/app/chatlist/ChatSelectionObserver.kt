package app.chatlist

import chatlist.ChatListFragment

import a4.m0_2

internal class ChatSelectionObserver(private val fragment: ChatListFragment) : m0_2.b_2<String>() {
    // Reloads the channels for the current selection
    override fun b() {
        // Runs on each selection change, passing a snapshot of the current keys.
        fragment.viewModel.fetchChannelsByIds(fragment.selectionTracker.a.toList())
    }
}
