/*
 * Starts an image pick intent, built with true, through the chat activity's external launcher so
 * that the result returns to that activity.
 */
package app.chat.ui

import app.action.getImagePickIntent
import id.co.velrotro.app.page.chat.view.ChatActivity

class LaunchMediaPicker(private val activity: ChatActivity) : () -> Unit {
    override fun invoke() {
        activity.externalLauncher.launch(getImagePickIntent(true))
    }
}
