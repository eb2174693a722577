/*
 * Builds the recent-chats section. With an empty keyword and a non-empty list, it returns a header
 * item followed by every input item in order. Any other input gives an empty list.
 */
package app.chat.recent

import app.view.ViewSelectableForwardChannel
import id.co.velrotro.app.R

class RecentChatsHeaderInserter(val keyword: String) :
    Function1<List<ViewSelectableForwardChannel>, List<ViewSelectableForwardChannel>> {

    override fun invoke(list: List<ViewSelectableForwardChannel>): List<ViewSelectableForwardChannel> {
        val builder = mutableListOf<ViewSelectableForwardChannel>()
        if (keyword.isEmpty()) {
            if (list.isNotEmpty()) {
                // The header carries only the recent-chats string resource; its other three
                // arguments are null.
                builder.add(
                    ViewSelectableForwardChannel(
                        null,
                        null,
                        null,
                        R.string.String_RecentChats
                    )
                )
                builder.addAll(list)
            }
        }
        return builder
    }
}
