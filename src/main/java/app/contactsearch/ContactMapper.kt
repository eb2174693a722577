/*
 * Wraps each Contact in a SelectableContact that starts unselected and not selectable, keeping the
 * input order.
 */
package app.contactsearch

import app.model.Contact
import app.model.SelectableContact

internal object ContactMapper : (List<Contact>) -> List<SelectableContact> {
    override fun invoke(contacts: List<Contact>): List<SelectableContact> {
        return contacts.map { SelectableContact(it, isSelected = false, isSelectable = false) }
    }
}
