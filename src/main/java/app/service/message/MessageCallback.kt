package app.service.message

import app.model.Message2

/**
 * Callback interface for message events.
 */
interface MessageCallback {
  fun onMessageSent(message: Message2)

  /**
   * A failure is reported by client message id alone, not the message.
   */
  fun onMessageFailed(clientMessageId: String)

  fun onMessageDeleted(message: Message2)

  fun onMessagesLoaded(messages: ArrayList<Message2>)

  fun onAttachmentReady(position: Int, attachmentId: String, attachmentUrl: String)
}
