/*
 * Click handler that ignores the clicked view and, when a contact is present, passes its user id
 * to onUserClicked.
 */
package app.chat.holder

import android.view.View
import app.model.Contact
import id.co.velrotro.app.page.chat.view.ChatViewHost

class ProfileClickHandler(
    private val contact: Contact?,
    private val callback: ChatViewHost.ChatCallback
) : (View) -> Unit {
    override fun invoke(it: View) {
        contact?.let { callback.onUserClicked(it.userId) }
    }
}
