package app.chat2

import app.repository.EventTracker
import app.repository.MessageRepository

/**
 * Holder that passes both repositories together to the code that needs them.
 */
class ChatSyncDependencies(
  val chatRepository: MessageRepository,
  val retryRepository: EventTracker
)
{
  /** Set once the user cancels the restore; the restore steps read it to stop. */
  @Volatile var isRestoreCanceled = false

  fun restoreCanceled() { isRestoreCanceled = true }
}
