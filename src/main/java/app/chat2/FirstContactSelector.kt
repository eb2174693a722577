/*
 * Throws NoContactsException for an empty list; otherwise returns getUnreadCount for the first
 * contact's userId and ignores the rest.
 */
package app.chat2

import app.model.Contact
import id.co.velrotro.domain.model.exception.NoContactsException

class FirstContactSelector(
    val repository: MessageUseCase,
) : (List<Contact>) -> Any {
    override fun invoke(contacts: List<Contact>): Any {
        if (contacts.isEmpty()) throw NoContactsException()
        return repository.getUnreadCount(contacts[0].userId)
    }
}
