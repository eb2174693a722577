/*
 * Reads the last read time for the message's channel and id, then calls h with a kind-7
 * ConsumerAdapter around MessageSyncCallback; a null id throws.
 */
package app.chat2

import app.model.Message2

class MessageForwarder(
    private val useCase: ChatSyncDependencies
) : (Message2) -> dv.b_2 {

    override fun invoke(message: Message2): dv.b_2 {
        return useCase.chatRepository.getLastReadTime(message.channelId, message.id!!)
            .h(ConsumerAdapter(7, MessageSyncCallback(useCase, message)))
    }
}
