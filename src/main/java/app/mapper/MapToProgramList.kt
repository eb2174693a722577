package app.mapper

import app.entity.MessageTypingAndContact
import app.model.Contact

/** The contacts typing in a channel; a typing row with no matching contact is left out. */
object MapToProgramList : Function1<List<MessageTypingAndContact>, List<Contact>> {
    override fun invoke(p1: List<MessageTypingAndContact>): List<Contact> =
        p1.mapNotNull { it.contact?.toDomainModel() }
}
