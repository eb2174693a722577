/*
 * Concatenates the three lists into one new ArrayList in the order chats, channel results,
 * contacts, leaving the inputs untouched and keeping duplicates; sizes 2, 3 and 1 give six entries
 * with the two chats first.
 */
package app.chat.room

import app.view.ViewSelectableForwardChannel

internal object ListMerger :
    (ArrayList<ViewSelectableForwardChannel>, ArrayList<ViewSelectableForwardChannel>, ArrayList<ViewSelectableForwardChannel>) -> List<ViewSelectableForwardChannel> {
    override operator fun invoke(
        recentChats: ArrayList<ViewSelectableForwardChannel>,
        recentChannelResult: ArrayList<ViewSelectableForwardChannel>,
        recentContacts: ArrayList<ViewSelectableForwardChannel>
    ): List<ViewSelectableForwardChannel> {
        return ArrayList<ViewSelectableForwardChannel>().apply {
            addAll(recentChats)
            addAll(recentChannelResult)
            addAll(recentContacts)
        }
    }
}
