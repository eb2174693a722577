/*
 * Extracts domain contacts from typing-and-contact rows in order, skipping rows whose contact is
 * null.
 */
package app.mapper

import app.entity.MessageTypingAndContact
import app.model.Contact

object NonNullItemMapper : Function1<List<MessageTypingAndContact>, List<Contact>> {
    override fun invoke(list: List<MessageTypingAndContact>): List<Contact> {
        // Not presized, since skipped rows can make the output shorter than the input.
        val arrayList = ArrayList<Contact>()
        for (element in list) {
            val contact = element.contact?.toDomainModel()
            if (contact != null) arrayList.add(contact)
        }
        return arrayList
    }
}
