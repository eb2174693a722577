/*
 * Wraps each Contact in a ViewSelectableForwardChannel as its contact, keeping order; empty input
 * gives an empty list.
 */
package app.chat.recent

import app.model.Contact
import app.view.ViewSelectableForwardChannel

object ContactToItemMapper : (List<Contact>) -> List<ViewSelectableForwardChannel> {
    override fun invoke(contacts: List<Contact>): List<ViewSelectableForwardChannel> {
        return contacts.map { ViewSelectableForwardChannel(contact = it) }
    }
}
