/*
 * Handles a chat load error by clearing the view model's first-load flag and logging the
 * throwable.
 */
package app.chat.ui

import id.co.velrotro.app.page.chat.view.ChatActivity
import app.log.Logger2

class ChatErrorHandler(private val activity: ChatActivity) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        activity.mainViewModel.isFirstLoad = false
        Logger2.logError(error)
    }
}
