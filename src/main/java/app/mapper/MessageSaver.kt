/*
 * Stores one channel through the chat repository when invoked as a callback.
 */
package app.mapper

import app.model.Channel
import id.co.velrotro.app.repository.ChatRepositoryImpl

class MessageSaver(private val repository: ChatRepositoryImpl) : (Channel) -> Unit {
    override fun invoke(channel: Channel) {
        repository.saveChannel(channel)
    }
}
