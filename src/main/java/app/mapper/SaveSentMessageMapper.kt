package app.mapper

import app.model.Message
import app.scan.CryptoResult
import chat.message.MessageType
import id.co.velrotro.app.repository.ChatRepositoryImpl
import io.reactivex.Single

/**
 * Stores the message as the server sent it back, replacing the local copy with the same client id.
 * A text comes back encrypted; it is stored opened with the stored AES key, as synced texts are
 * (ChatMessagesSyncMapper).
 */
class SaveSentMessageMapper(private val repository: ChatRepositoryImpl) : (Any) -> Single<Any> {
    override fun invoke(message: Any): Single<Any> {
        val sent = message as Message
        val stored = when (sent.messageType) {
            MessageType.TextType -> sent.copy(message = CryptoResult.decrypt(repository.localData.aesSecretKey, sent.message).value.orEmpty())
            else -> sent
        }
        return repository.saveMessages(listOf(stored)).andThen(Single.just(stored))
    }
}
