/*
 * Sends a text message through chatRepository. Every invocation generates a fresh random UUID
 * string, so each send is passed its own id.
 */
package app.chat2

import app.model.Message2
import java.util.UUID
import chat.message.SendMessageData

class SendChannelAction(private val chatRepository: MessageUseCase, private val type: Int, private val chatId: Long?, private val attachment: SendMessageData) : (Unit) -> dv.b_2 {
    override fun invoke(unit: Unit): dv.b_2 {
        return chatRepository.chatRepository.sendTextMessage(type, UUID.randomUUID().toString(), chatId, attachment)
    }
}
