package messaging

import app.entity.EntityMessage

/** Hands messages to the shared batcher and flushes it each time a batch is full. */
class MessageCoordinator(private val batcher: MessageBatcher) {
    fun onMessage(message: EntityMessage) {
        if (batcher.add(message) >= BATCH_SIZE) batcher.flush()
    }

    /** Writes what is still pending, e.g. when a sync ends. */
    fun complete() = batcher.flush()

    companion object {
        const val BATCH_SIZE = 50
    }
}
