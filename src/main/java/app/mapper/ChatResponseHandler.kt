/*
 * Turns a chat message into a result value. For text messages, the body and the public key label
 * from the security repository are passed to decryptFromFile, and the output is copied into the
 * message through ResponseCopyWithString. Messages of any other type keep the body they arrived
 * with.
 */
package app.mapper

import chat.message.MessageType
import app.model.Message
import id.co.velrotro.app.repository.ChatRepositoryImpl

class ChatResponseHandler(private val chatRepository: ChatRepositoryImpl) : Function1<Message,
        Any> {
    override fun invoke(p1: Message): Any {
        return if (p1.messageType == MessageType.TextType) {
            val keys = chatRepository.securityRepository
            val cipher =
                keys.decryptFromFile(keys.getPublicKeyLabel(), p1.message)
            val copyWithString = ResponseCopyWithString(p1)
            rv.s_2(cipher) { copyWithString(it) }
        } else {
            dv.w_2.just(p1)
        }
    }
}
