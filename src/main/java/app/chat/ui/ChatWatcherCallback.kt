/*
 * Passes the keyboard-hidden event to the chat activity and then removes itself from the
 * activity's watcher listeners, so it acts only once. The shown event is ignored.
 */
package app.chat.ui

import app.scan.KeyboardDismisser
import id.co.velrotro.app.page.chat.view.ChatActivity

@Suppress("EmptyMethod")
class ChatWatcherCallback(
    private val activity: ChatActivity
) : KeyboardDismisser.ColorChangeListener {

    override fun onKeyboardShown() {
    }

    override fun onKeyboardHidden() {
        activity.handleKeyboardHidden()
        activity.watcher.listeners.remove(this)
    }
}
