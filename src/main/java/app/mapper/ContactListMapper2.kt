/*
 * Converts each stored contact entity into its domain Contact, keeping list order and size.
 */
package app.mapper

import app.model.Contact
import app.entity.EntityContact

object ContactListMapper2 : (List<EntityContact>) -> List<Contact> {
    override fun invoke(input: List<EntityContact>): List<Contact> {
        return input.map { it.toDomainModel() }
    }
}
