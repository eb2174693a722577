package app.chat.ui

import app.scan.KeyboardDismisser
import id.co.velrotro.app.page.chat.view.ChatActivity

/**
 * Waits for the keyboard to go down after the sticker button was pressed with it open, then opens
 * the sticker panel in its place; it listens for that one change only.
 */
class ObserveUnreadCountTask(private val activity: ChatActivity) : KeyboardDismisser.ColorChangeListener {
    override fun onKeyboardHidden() {
        activity.watcher.listeners.remove(this)
        activity.setOthersPanelVisible(true)
        activity.showStickerPanel()
    }
}
