/*
 * Starts a video pick intent, built with true, through the chat activity's external launcher so
 * that the result returns to that activity.
 */
package app.chat.ui

import app.action.getVideoPickIntent
import id.co.velrotro.app.page.chat.view.ChatActivity

class LaunchFilePicker(private val activity: ChatActivity) : () -> Unit {
    override fun invoke() {
        activity.externalLauncher.launch(getVideoPickIntent(true))
    }
}
