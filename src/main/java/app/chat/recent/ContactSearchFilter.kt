/*
 * Marks contacts that already appear in a reference item list, then narrows them by a nickname
 * query. For each contact it looks for the same user id among the items' Distinct recent channels
 * and among the items' contacts. It sets isSelected on the contact object itself, so the caller's
 * objects change even when the query later drops them.
 */
package app.chat.recent

import app.model.Distinct
import app.view.ViewSelectableForwardChannel
import java.util.Locale

class ContactSearchFilter(
    @JvmField val query: String,
    @JvmField val items: List<ViewSelectableForwardChannel>
) : (List<ViewSelectableForwardChannel>) -> List<ViewSelectableForwardChannel> {
    override fun invoke(
        contacts: List<ViewSelectableForwardChannel>
    ): List<ViewSelectableForwardChannel> {
        var filtered = contacts
        // Marks contacts that already appear among the given items as selected
        contacts.forEach { contact ->
            val recentChannels = items.filter {
                // Only Distinct recent channels are compared, which makes the cast below succeed;
                // a contact item with no contact throws NullPointerException at the !!.
                it.recentChannel?.channelDetailType is Distinct
            }.find { item ->
                val recentChannel = item.recentChannel ?: return@find false
                val contactUserId = contact.contact!!.userId
                val detailType = recentChannel.channelDetailType as Distinct
                contactUserId == detailType.contact.userId
            }
            if (recentChannels != null) {
                contact.isSelected = true
            }

            val forwardChannels = items.filter { it.contact != null }.find { item ->
                val itemContact = item.contact ?: return@find false
                contact.contact!!.userId == itemContact.userId
            }

            if (forwardChannels != null) {
                contact.isSelected = true
            }
        }

        // An empty query returns the input list itself; otherwise the match is a case-insensitive
        // substring test, so query "An" keeps the nickname "Hannah".
        if (query.isNotEmpty()) {
            filtered = contacts.filter {
                it.contact!!.nickname
                    .lowercase(Locale.getDefault())
                    .contains(query.lowercase(Locale.getDefault()))
            }
        }

        return filtered
    }
}
