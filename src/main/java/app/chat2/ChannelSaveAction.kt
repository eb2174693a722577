/*
 * Saves the conversation contact when there is one, then the channel from the API, and returns
 * dv.b_2.complete().
 */
package app.chat2

import app.model.Channel
import app.model.Contact
import app.model.Message2

internal class ChannelSaveAction(
    val conversation: Contact?,
    val chatService: ChatController2,
    val message: Message2
) : Function1<Channel, Any> {
    override fun invoke(channelFromApi: Channel): Any {
        with (chatService) {
            conversation?.run {
                chatRepository.saveContact(this)
            }
            // The copy swaps the API channel's id for message.channelId, so the channel is saved
            // under the message's channel.
            chatRepository.saveChannel(channelFromApi.copy(channelId = message.channelId))
        }
        return dv.b_2.complete()
    }

}
