/*
 * Wraps one string as a ContactListItem; headers with equal text are equal.
 */
package contacts

import app.model.ContactListItem

data class Header(val text: String) : ContactListItem
