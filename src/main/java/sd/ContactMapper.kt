package sd

import app.entity.EntityContact
import app.model.Contact

/** Converts a contact to the row the contacts table keeps (its user type as the raw code). */
object ContactMapper {
    fun toEntityContact(contact: Contact): EntityContact = EntityContact(
        contact.userId, contact.isApprove, contact.isImport, contact.isDelete,
        contact.approveAt, contact.createAt, contact.phone, contact.nickname,
        contact.avatarUrl, contact.isOnline, contact.username, contact.userType.value
    )
}
