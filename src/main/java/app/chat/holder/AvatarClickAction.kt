/*
 * Forwards an avatar tap to the chat callback as the sender's user id, or does nothing without a
 * sender.
 */
package app.chat.holder

import android.view.View
import id.co.velrotro.app.page.chat.view.ChatViewHost.ChatCallback
import app.model.Contact

class AvatarClickAction(
  private val sender: Contact?,
  private val callback: ChatCallback
) : (View) -> Unit {

  override fun invoke(view: View) {
    sender?.let { callback.onAvatarClicked(it.userId) }
  }
}
