/*
 * Logs the whole contact entity list as pretty JSON at verbose level, then converts each entity to
 * a Contact in order.
 */
package app.mapper

import app.entity.EntityContact
import app.log.Logger2
import app.model.Contact
import id.co.velrotro.app.extension.toPrettyJson

object ContactLogMapper : (List<EntityContact>) -> List<Contact> {
    override fun invoke(contacts: List<EntityContact>): List<Contact> {
        Logger2.forest.verbose("EntityContact = ${contacts.toPrettyJson()}")
        return contacts.map { it.toDomainModel() }
    }
}
