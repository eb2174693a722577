/*
 * Optionally clears window focus, then checks the layout's state. If visible is expected and the
 * layout shows, the chat scrolls to top; if hidden is expected and the layout is hidden, the chat
 * shrinks; any mismatch does nothing.
 */
package app.chat.ui

import android.view.View
import app.action.isVisible
import id.co.velrotro.app.page.chat.view.ChatActivity

class InputVisibilityToggle(private val clearFocus: Boolean, private val activity: ChatActivity, private val visible: Boolean, private val layout: View) : () -> Unit {
    override fun invoke() {
        with(activity) {
            if (clearFocus) {

                window.decorView.clearFocus()
            }
        }
        if (visible) {

            if (layout.isVisible()) {
                activity.scrollChatToTop()
            }
        } else {
            if (!layout.isVisible()) {
                activity.shrinkChatHeight()
            }
        }
    }
}
