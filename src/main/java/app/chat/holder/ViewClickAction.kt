/*
 * Ignores its argument and reports the stored contact's userId to onProfileClick. When the contact
 * is null, nothing is reported.
 */
package app.chat.holder

import app.model.Contact
import id.co.velrotro.app.page.chat.view.ChatViewHost

class ViewClickAction(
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
