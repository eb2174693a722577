package app.chat2

import app.model.MuteChannels

/** A channel the user is no longer a member of (mute error 400018): its messages are deleted. */
class DeleteMessagesTask(private val owner: MessageUseCase) : (Any?) -> Any? {
    override fun invoke(error: Any?): Any? =
        owner.chatRepository.deleteMessages(listOf((error as MuteChannels.Error).channelId))
}
