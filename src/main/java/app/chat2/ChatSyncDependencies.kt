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

  /** Where a restore reads the user's chats from: the server, through the chat and user stores. */
  val backupRepository: app.restore.MessageBackup by lazy {
    val koin = org.koin.core.context.GlobalContext.get()
    app.restore.MessageBackup(koin.get(), koin.get())
  }
}
