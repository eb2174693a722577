package app.mapper

import app.model.Message
import id.co.velrotro.app.repository.ChatRepositoryImpl

/**
 * Stores a fetched message and passes it on.
 */
class FetchedMessageSaver(private val repository: ChatRepositoryImpl) : (Any) -> Any {
    override fun invoke(message: Any): Any {
        repository.saveMessage(message as Message)
        return message
    }
}
