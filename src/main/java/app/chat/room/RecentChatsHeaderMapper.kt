/*
 * Prefixes recent chats with a header entry made from three nulls and the RecentChats string, but
 * only while the query is empty. A non-empty query or no chats yields an empty list, so two chats
 * give three entries or none.
 */
package app.chat.room

import app.view.ViewSelectableForwardChannel
import id.co.velrotro.app.R

internal class RecentChatsHeaderMapper(val query: String) :
    (List<ViewSelectableForwardChannel>) -> ArrayList<ViewSelectableForwardChannel> {
    override operator fun invoke(
        recentChats: List<ViewSelectableForwardChannel>
    ): ArrayList<ViewSelectableForwardChannel> {
        val result = ArrayList<ViewSelectableForwardChannel>()

        if (query.isEmpty() && recentChats.isNotEmpty()) {
            val header = ViewSelectableForwardChannel(
                null, null, null, R.string.String_RecentChats
            )
            result.add(header)
            result.addAll(recentChats)
        }

        return result
    }
}
