package app.chat.holder

import android.view.View
import app.model.Contact
import id.co.velrotro.app.page.chat.view.ChatViewHost

/**
 * Click listener that reports the clicked user to the chat callback.
 */
class UserClickListener(
    private val user: Contact?,
    private val callback: ChatViewHost.ChatCallback
) : (View) -> Unit {
    override fun invoke(it: View) {
        // A null user makes the click a no-op, and the callback is not called.
        user?.let { contact ->
            callback.onUserClicked(contact.userId)
        }
    }
}
