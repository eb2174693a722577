package app.service.message

import app.model.Message2
import id.co.velrotro.app.service.MediaMessageService

/**
 * Action to complete a message publisher.
 *
 * @property service The MediaMessageService instance.
 * @property messageId The ID of the message.
 */
class CompleteMessageAction(
  private val service: MediaMessageService,
  private val messageId: String?,
) : Function1<Message2, Unit> {

  override fun invoke(message: Message2) {
    // The message argument is unused; with no publisher for messageId, nothing happens.
    val emitter = service.metadataPublishers[messageId]
    emitter?.onComplete()
  }
}
