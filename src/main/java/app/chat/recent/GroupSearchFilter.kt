/*
 * Works like the contact filter but for groups: a group is marked selected when any item's
 * recentChannel or group has the same channelId. The groups are then narrowed by a
 * case-insensitive match on their name.
 */
package app.chat.recent

import app.view.ViewSelectableForwardChannel
import java.util.Locale

class GroupSearchFilter(
    @JvmField val query: String,
    @JvmField val items: List<ViewSelectableForwardChannel>
) : (List<ViewSelectableForwardChannel>) -> List<ViewSelectableForwardChannel> {
    override fun invoke(
        groups: List<ViewSelectableForwardChannel>
    ): List<ViewSelectableForwardChannel> {
        var filtered = groups

        // Marks groups that already appear among the given items as selected
        groups.forEach { group ->
            val recentChannels = items.filter {
                it.recentChannel != null
            }.find {
                val recentChannel = it.recentChannel ?: return@find false
                // Any recent channel type is compared here, not only Distinct; a group item
                // without a group throws NullPointerException at the !!.
                group.group!!.channelId == recentChannel.channelId
            }

            if (recentChannels != null) {
                group.isSelected = true
            }

            val forwardChannel = items.filter { it.group != null }.find {
                val itemGroup = it.group ?: return@find false
                group.group!!.channelId == itemGroup.channelId
            }

            if (forwardChannel != null) {
                group.isSelected = true
            }
        }

        // An empty query returns the input list as it is; query "dev" keeps a group named "Android
        // Devs".
        if (query.isNotEmpty()) {
            filtered = groups.filter {
                it.group!!.name
                    .lowercase(Locale.getDefault())
                    .contains(query.lowercase(Locale.getDefault()))
            }
        }

        return filtered
    }
}
