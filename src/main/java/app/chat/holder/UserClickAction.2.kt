/*
 * Maps a view tap to onAvatarClicked with the contact's userId; with a null contact the tap is
 * ignored.
 */
package app.chat.holder

import android.view.View
import app.model.Contact
import id.co.velrotro.app.page.chat.view.ChatViewHost.ChatCallback

class UserClickAction(
    val user: Contact?,
    val callback: ChatCallback,
) : (View) -> Unit {
    override fun invoke(view: View) {
        user?.let { contact -> callback.onAvatarClicked(contact.userId) }
    }
}
