/*
 * On a click, closes the chat screen's search first and then calls hideKeyboard with the voice
 * icon view.
 */
package app.chat.ui

import android.view.View
import app.action.*
import id.co.velrotro.app.page.chat.view.ChatActivity

class ChatMenuClickListener2(private val activity: ChatActivity) : (View) -> Unit {

    override fun invoke(view: View) {
        activity.closeSearch()
        activity.binding.run {
            hideKeyboard(activity, voiceIcon)
        }
    }
}
