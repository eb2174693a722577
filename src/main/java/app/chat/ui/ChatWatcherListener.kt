/*
 * When the keyboard hides, shows the other panels and the sticker panel, then removes itself from
 * the watcher so it reacts to a single hide.
 */
package app.chat.ui

import app.scan.KeyboardDismisser
import id.co.velrotro.app.page.chat.view.ChatActivity

class ChatWatcherListener(private val activity: ChatActivity) : KeyboardDismisser.ColorChangeListener {

    override fun onKeyboardHidden() {
        with(activity) {
            setOthersPanelVisible(true)
            showStickerPanel()
            watcher.listeners.remove(this@ChatWatcherListener)
        }
    }

    override fun onKeyboardShown() = Unit
}
