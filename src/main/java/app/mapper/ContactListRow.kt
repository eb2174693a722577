package app.mapper

import app.model.Contact
import app.model.ContactListItem

/** A row of the contact list: the contact and its user's latest stored record (null when none). */
class ContactListRow(val contact: Contact, val user: Contact?) : ContactListItem {
    /** The row's contact, with the online state of its user's latest record. */
    override fun toModel(): Contact = user?.let { contact.copy(isOnline = it.isOnline) } ?: contact
}
