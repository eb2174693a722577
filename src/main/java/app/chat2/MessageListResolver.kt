/*
 * Returns a copy of every message with isExpired set to true. For text messages it also replaces
 * the text with the result of decryptFromFile, called with the public key label.
 */
package app.chat2

import app.model.Message2
import chat.message.MessageType

class MessageListResolver(
    val owner: UseCaseDependencies,
) : (List<Message2>) -> List<Message2> {
    override fun invoke(messages: List<Message2>): List<Message2> = messages
        .map { message ->
            message.copy(isExpired = true)
        }
        .map {
            if (it.messageType == MessageType.TextType) {
                // Text messages are decrypted synchronously
                val securityRepository = owner.securityRepository
                // blockingGet waits for each decryption in turn, so n text messages block the
                // caller n times. A failed decryption throws from invoke and ends the whole
                // mapping.
                rv.s_2(
                    securityRepository.decryptFromFile(
                        securityRepository.getPublicKeyLabel(),
                        it.message
                    ),
                    MapperAdapter(23, MessageTextUpdater(it))
                ).blockingGet() as Message2
            } else {
                it
            }
        }
}
