/*
 * Gets the unread count for the first contact's user. An empty list throws NoContactsException
 * instead of an index error.
 */
package app.chat2

import app.model.Contact
import id.co.velrotro.domain.model.exception.NoContactsException

class FirstContactAction(
    val chatUseCase: MessageUseCase
) : Function1<List<Contact>, Any> {
    override fun invoke(it: List<Contact>): Any {
        if (it.isEmpty()) {
            throw NoContactsException()
        }
        return chatUseCase.getUnreadCount(it[0].userId)
    }
}
