/*
 * When invoked with a view, passes the contact's user id to callback.onContactClicked; a null
 * contact makes the click do nothing.
 */
package app.chat.holder

import android.view.View
import app.model.Contact
import id.co.velrotro.app.page.chat.view.ChatViewHost.ChatCallback

class MessageClickHandler(
    private val message: Contact?,
    private val callback: ChatCallback,
) : (View) -> Unit {
    override fun invoke(p1: View) {
        message?.let {
            callback.onContactClicked(it.userId)
        }
    }
}
