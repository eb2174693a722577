/*
 * Turns a fetched page of chat messages into domain messages. If every message is a retract and a
 * last message id exists, the read state is updated instead and that result is cast. Otherwise
 * retracts are dropped, text messages are decrypted with the stored AES key and each message is
 * marked delivered.
 */
package app.mapper

import chat.message.MessageType
import app.scan.CryptoResult
import id.co.velrotro.app.data.remote.response.ApiMessages
import id.co.velrotro.app.repository.ChatRepositoryImpl
import app.model.Message2
import io.reactivex.Single

class ChatMessagesSyncMapper(private val repository: ChatRepositoryImpl,
                             private val chatId: Int,
                             private val chatRoomType: Int) : (ApiMessages) -> Single<List<Message2>>{
    override fun invoke(messages: ApiMessages): Single<List<Message2>> {
        // all is true for an empty list, so an empty page that has a lastMessageId also takes the
        // read-state path.
        val isAllRetract = messages.messages.all { it.messageType == "RETRACT" }
        val lastId = messages.lastMessageId
        return when {
            (isAllRetract && (lastId != null)) -> @Suppress("UNCHECKED_CAST") (repository.updateReadState(chatId, chatRoomType, lastId) as Single<List<Message2>>)
            else -> messages.messages.filterNot {
                it.messageType == "RETRACT"
            }.map { it.toMessage() }
                .map {
                    when (it.messageType) {
                        // If decryption gives no value, the encrypted text is kept as the message.
                        MessageType.TextType -> it.copy(message = CryptoResult.decrypt(repository.localData.aesSecretKey, it.message).value ?: it.message)
                        else -> it
                    }
                }
                .map { it.copy(isDeliveredToOthers = true) }
                .run { Single.just(this) }
        }
    }
}
