/*
 * Returns a copy of the message whose clientMessageId is the given string.
 */
package app.chat2

import app.model.Message2

class ContactPhoneUpdater(val contact: Message2) :
    Function1<String, Message2> {
    override fun invoke(it: String): Message2 {
        return contact.copy(
            clientMessageId = it
        )
    }
}
