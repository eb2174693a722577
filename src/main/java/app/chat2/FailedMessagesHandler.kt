package app.chat2

import kotlin.jvm.internal.Lambda
import app.model.Message2

/**
 * A function that handles a list of failed messages.
 */
class FailedMessagesHandler
constructor(private val owner: ChatRepository) : Lambda<Unit>(1), Function1<List<Message2>, Unit> {

  /**
   * Handles failed messages.
   * @param failedMessages The list of failed messages to handle.
   */
  override fun invoke(failedMessages: List<Message2>) {
    failedMessages.forEach {
      // Each message needing refresh triggers its own refresh call, and that message is not
      // retried here.
      if (it.metadata.requiresRefresh) {
        owner.userRepository.refreshToken()
      } else owner.chatService.retryMessage(it.channelId, it.clientMessageId)
    }
  }
}
