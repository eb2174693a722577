/*
 * Click handler passing the sender's userId to onProfileClick; the clicked view is ignored and a
 * null sender does nothing.
 */
package app.chat.holder

import android.view.View
import app.model.Contact
import id.co.velrotro.app.page.chat.view.ChatViewHost

class ProfileClickListener(
    private val sender: Contact?,
    private val callback: ChatViewHost.ChatCallback
) : (View) -> Unit {
    override fun invoke(it: View) {
        sender?.let { callback.onProfileClick(it.userId) }
    }
}
