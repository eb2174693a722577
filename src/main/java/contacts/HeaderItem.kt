package contacts

import app.model.ContactListItem

/** A section title row of the contact lists (groups, contacts, official accounts, search groups). */
data class HeaderItem(val text: String) : ContactListItem
