/*
 * Returns a copy of the contact when isFriend is true, otherwise the same instance.
 */
package app.chat2

import app.model.Contact

class FriendContactMapper(private val contact: Contact) : (Boolean) -> Contact {
    override fun invoke(isFriend: Boolean) = if (isFriend) {
        contact.copy()
    } else {
        contact
    }
}
