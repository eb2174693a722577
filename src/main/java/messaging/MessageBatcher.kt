package messaging

import app.data.dao.MessageDao
import app.entity.EntityMessage

/** Collects incoming messages and writes them to the message table in one call. */
class MessageBatcher(private val messageDao: MessageDao) {
    private val pending = ArrayList<EntityMessage>()

    @Synchronized
    fun add(message: EntityMessage): Int {
        pending.add(message)
        return pending.size
    }

    /** Saves the collected messages, if any, and starts a new batch. */
    @Synchronized
    fun flush() {
        if (pending.isEmpty()) return
        messageDao.saveMessages(ArrayList(pending))
        pending.clear()
    }
}
