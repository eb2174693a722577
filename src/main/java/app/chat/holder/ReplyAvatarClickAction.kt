/*
 * Ignores its argument and sends the stored contact's userId to onProfileClick. A null contact
 * does nothing.
 */
package app.chat.holder

import app.model.Contact
import id.co.velrotro.app.page.chat.view.ChatViewHost

class ReplyAvatarClickAction(
    private val message: Contact?,
    private val chatView: ChatViewHost.ChatCallback
) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        val contact = message
        if (contact != null) {
            chatView.onProfileClick(contact.userId)
        }
    }
}
