/*
 * Click handler that ignores the clicked view and reports the contact's user id to the chat
 * callback; with a null contact a click does nothing.
 */
package app.chat.holder

import android.view.View
import app.model.Contact
import id.co.velrotro.app.page.chat.view.ChatViewHost

class ContactClickHandler(
    private val contact: Contact?,
    private val callback: ChatViewHost.ChatCallback
) : (View) -> Unit {
    override fun invoke(it: View) {
        contact?.let { callback.onUserClicked(it.userId) }
    }
}
