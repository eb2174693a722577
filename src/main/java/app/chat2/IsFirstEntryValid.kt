/*
 * Returns true only when the list has a first contact and that contact is a regular user. An empty
 * list gives false.
 */
package app.chat2

import app.model.Contact

object IsFirstEntryValid: Function1<List<Contact>, Boolean> {
    override fun invoke(contacts: kotlin.collections.List<app.model.Contact>): kotlin.Boolean {
        val firstContact = contacts.firstOrNull()
        val type = firstContact != null && firstContact.isRegularUser()
        return type
    }
}
