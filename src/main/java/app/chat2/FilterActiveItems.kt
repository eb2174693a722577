/*
 * Keeps only the contacts for which isRegularUser() is false.
 */
package app.chat2

import app.model.Contact

object FilterActiveItems : (List<Contact>) -> List<Contact> {
    override fun invoke(contacts: List<Contact>): List<Contact> =
        contacts.filter { !it.isRegularUser() }
}
