/*
 * Runs a chat screen reset chosen by kind. Kind 0 hides the link text and clears linkPreviewTask,
 * and any other value clears hasPendingSticker.
 */
package app.chat.ui

import android.view.View
import id.co.velrotro.app.page.chat.view.ChatActivity

class ChatViewRunnable(val activity: ChatActivity, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> activity.run { binding.linkText.visibility = View.GONE; linkPreviewTask = null }
            else -> activity.run { hasPendingSticker = false }
        }
    }
}
