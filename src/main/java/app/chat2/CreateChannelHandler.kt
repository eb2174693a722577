/*
 * Saves the channel's params via chatRepository and returns the same CreateChannel unchanged for
 * the next step.
 */
package app.chat2

import app.model.CreateChannel

class CreateChannelHandler(private val repository: MessageUseCase) : (CreateChannel) -> CreateChannel {
    override fun invoke(createChannel: CreateChannel): CreateChannel {
        repository.chatRepository.saveChannel(createChannel.toChannelParams())
        return createChannel
    }
}
