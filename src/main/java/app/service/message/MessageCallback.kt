/*
 * Callbacks for message events: a message sent, failed by client id, or deleted, a batch loaded,
 * and an attachment ready.
 */
package app.service.message

import app.model.Message2

/**
 * Callback interface for message events.
 */
interface MessageCallback {
  fun onMessageSent(message: Message2)

  fun onMessageFailed(clientMessageId: String)

  fun onMessageDeleted(message: Message2)

  fun onMessagesLoaded(list: ArrayList<String>)

  fun onAttachmentReady(channelId: Int, msgId: String?, clientMessageId: String)
}
