/*
 * Collects each message's clientMessageId in list order and passes them with the channel id to
 * fetchChannelMessages; nothing is fetched until call runs.
 */
package app.chat2

import app.model.Message2
import java.util.concurrent.Callable

class ChannelMessagesCallable(private val channelId: Int, private val useCase: MessageUseCase, private val messages: List<Message2>) : Callable<dv.w_2<Boolean>> {
    override fun call(): dv.w_2<Boolean> {
        val messageIds = messages.map { it.clientMessageId }
        return useCase.fetchChannelMessages(channelId, messageIds)
    }
}
