/*
 * Passes a message and its possibly null replied-to message, as given, to the callback's
 * reply-click handler.
 */
package app.chat.holder

import id.co.velrotro.app.page.chat.view.ChatViewHost.ChatCallback
import app.model.Message

class ReplyMessageReference(
  private val callback: ChatCallback
) : (Message, Message?) -> Unit {

  override fun invoke(
    message: Message,
    replyMessage: Message?
  ) {
    callback.onReplyMessageClicked(message, replyMessage)
  }
}
