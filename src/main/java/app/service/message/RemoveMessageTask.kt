package app.service.message

import hv.a_2
import id.co.velrotro.app.service.MediaMessageService

class RemoveMessageTask(
  private val clientMessageIds: MutableListIterator<String>,
  private val service: MediaMessageService,
  private val startId: Int,
) : a_2 {
  override fun run() {
    // Drops the id last returned by next(), so next() must come first.
    clientMessageIds.remove()
    if (clientMessageIds.hasNext()) {
      service.sendMessagesSequentially(startId, clientMessageIds)
    } else if (service.activeSubscriptions.isEmpty()) {
      service.stopForeground(true)
      service.stopSelf()
    }
  }
}
