/*
 * Returns a new list in input order in which each text message is replaced by its encrypted form,
 * mapped back through ContactPhoneUpdater.
 */
package app.chat2

import app.model.Message2
import chat.message.MessageType

internal class ResolveMessageListMapper(
    private val useCase: MessageUseCase
) : (List<Message2>) -> List<Message2> {

    override fun invoke(list: List<Message2>) =
        mutableListOf<Message2>().apply {
            list.forEach { var message = it
                // Text messages are encrypted with the public key and resolved synchronously
                if (message.messageType == MessageType.TextType) {
                    with(useCase.securityRepository) {
                        // An encryption error is thrown by blockingGet and stops the whole list.
                        // The result is cast to Message2 without a check.
                        message = rv.s_2(
                            encryptMessage(getPublicKeyPem(), message.message),
                            MapperAdapter(14, ContactPhoneUpdater(message))).blockingGet() as Message2
                    }
                }
                add(message)
            }
    }
}
