/*
 * Returns the list as is when includeBlocked is true; otherwise keeps only contacts whose
 * isRegularUser() is false.
 */
package app.chat2

import app.model.Contact

class NonBlockedFilter(
    val includeBlocked: Boolean,
) : (List<Contact>) -> List<Contact> {
    override fun invoke(contacts: List<Contact>): List<Contact> =
        if (includeBlocked) contacts else contacts.filter { !it.isRegularUser() }
}
