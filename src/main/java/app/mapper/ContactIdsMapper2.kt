package app.mapper

import app.model.Contact
import app.entity.EntityContact

/**
 * Maps each stored contact to its domain model, keeping list order.
 */
object ContactIdsMapper2 : (List<EntityContact>) -> List<Contact> {
    override fun invoke(contacts: List<EntityContact>): List<Contact> =
        contacts.map { it.toDomainModel() }
}
