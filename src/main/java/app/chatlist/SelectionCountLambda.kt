/*
 * Sets the action mode title to the tracker's selection count, not the passed list's size, and
 * skips empty lists.
 */
package app.chatlist

import chatlist.ChatListFragment

internal class SelectionCountLambda(private val fragment: ChatListFragment) : Function1<List<String?>, Unit> {
    override fun invoke(items: List<String?>) {
        if (items.isNotEmpty()) {
            fragment.actionMode?.setTitle(fragment.selectionTracker.selection.size().toString())
        }
    }
}
