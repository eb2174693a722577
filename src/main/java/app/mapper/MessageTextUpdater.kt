package app.mapper

import app.model.Message
import id.co.velrotro.app.repository.ChatRepositoryImpl

/**
 * Replaces the stored message's text and stores it again; returns the updated message.
 */
class MessageTextUpdater(private val repository: ChatRepositoryImpl, private val text: String) : (Any) -> Any {
    override fun invoke(message: Any): Any {
        val updated = (message as Message).copy(message = text)
        repository.updateMessage(updated)
        return updated
    }
}
