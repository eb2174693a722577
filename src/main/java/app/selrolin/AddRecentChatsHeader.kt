/*
 * Prefixes a non-empty list with a Recent Chats header row, but only when the query is empty.
 */
package app.selrolin

import app.view.ViewSelectableForwardChannel
import id.co.velrotro.app.R

class AddRecentChatsHeader(val query: String) : Function1<List<ViewSelectableForwardChannel>, List<ViewSelectableForwardChannel>> {
    override fun invoke(list: List<ViewSelectableForwardChannel>): List<ViewSelectableForwardChannel> {
        val newList = mutableListOf<ViewSelectableForwardChannel>()
        // A non-empty query drops the whole section, items included, and returns an empty list.
        if (query.isEmpty()) {
            if (list.isNotEmpty()) {
                newList.add(ViewSelectableForwardChannel(null, null, null, R.string.String_RecentChats))
                newList.addAll(list)
            }
        }
        return newList
    }
}
