package app.mapper

import app.koin2.KoinOwner
import app.model.Message
import app.repository.CryptoStore
import chat.message.MessageType

/**
 * Text messages are stored encrypted; each is shown with its text decrypted by the current key. Other types pass unchanged.
 */
object DecryptedMessagesMapper : (Any) -> Any, KoinOwner {
    override fun invoke(list: Any): Any {
        val security = getKoin().get<CryptoStore>()
        return (list as List<*>).map {
            val message = it as Message
            if (message.messageType != MessageType.TextType) message
            else message.copy(message = security.decryptFromFile(security.getPublicKeyLabel(), message.message).blockingGet() as String)
        }
    }
}
