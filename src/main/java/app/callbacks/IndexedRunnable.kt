package app.callbacks

import app.model.Channel
import id.co.velrotro.app.repository.ChatRepositoryImpl

/**
 * Stores each channel with the current user's id, on the thread that runs it. [index] tells which
 * call site created it.
 */
class IndexedRunnable(
    private val repository: ChatRepositoryImpl,
    val index: Int,
    private val channels: List<Channel>,
) : Runnable {
    override fun run() {
        channels.forEach(repository::saveChannel)
    }
}
