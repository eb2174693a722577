package app.mapper

import app.model.Contact
import app.model.ContactListItem

/** A row of the contact list: the contact and its user's latest stored record (null when none). */
class ContactListRow(val contact: Contact, val user: Contact?) : ContactListItem

/** The row's contact, with the online state of its user's latest record. */
fun ContactListItem.toModel(): Contact {
    val row = this as ContactListRow
    return row.user?.let { row.contact.copy(isOnline = it.isOnline) } ?: row.contact
}
