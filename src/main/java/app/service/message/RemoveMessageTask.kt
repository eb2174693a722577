/*
 * Drops the current id from the shared iterator, then sends the remaining ids from startId. If
 * none remain and no subscriptions are active, it stops the service.
 */
package app.service.message

import io.reactivex.functions.Action
import id.co.velrotro.app.service.MediaMessageService

class RemoveMessageTask(
  private val clientMessageIds: MutableListIterator<String>,
  private val service: MediaMessageService,
  private val startId: Int,
) : Action {
  override fun run() {
    // The iterator must have had next() called first, or remove() throws.
    clientMessageIds.remove()
    if (clientMessageIds.hasNext()) {
      service.sendMessagesSequentially(startId, clientMessageIds)
    } else if (service.activeSubscriptions.isEmpty()) {
      service.stopForeground(true)
      service.stopSelf()
    }
  }
}
