/*
 * Looks up a message for the chat id and channel name, sets the typing state with that message's
 * id, then returns findMessage for that message. A null message id throws NullPointerException
 * before the typing state is set.
 */
package app.chat2

import app.model.CreateChannel
import app.model.Message2

class CreateChannelAction(private val chatRepository: MessageUseCase, private val channelName: String) : (CreateChannel) -> dv.w_2<Message2> {

    override fun invoke(chatData: CreateChannel): dv.w_2<Message2> {
        val message = chatRepository.chatRepository.getMessage(chatData.id, channelName)
        val messageId = message.id!!
        chatRepository.chatRepository.setTypingState(chatData.id, messageId)
        return chatRepository.chatRepository.findMessage(message)
    }
}
