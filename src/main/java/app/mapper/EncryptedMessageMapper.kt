package app.mapper

import app.model.Message

/**
 * The message to send, carrying the encrypted text in place of the plain one.
 */
class EncryptedMessageMapper(private val message: Message) : (Any) -> Any {
    override fun invoke(encrypted: Any): Any = message.copy(message = encrypted as String)
}
