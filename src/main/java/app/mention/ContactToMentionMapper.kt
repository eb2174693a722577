/*
 * Wraps each Contact in a new SelectableContact with both Boolean flags false and keeps the input
 * order. An empty list maps to an empty list.
 */
package app.mention

import app.model.Contact
import app.model.SelectableContact

object ContactToMentionMapper : Function1<List<Contact>, List<SelectableContact>> {
    override fun invoke(contacts: List<Contact>): List<SelectableContact> {
        return contacts.map { contact ->
            SelectableContact(
                contact,
                false,
                false
            )
        }
    }
}
