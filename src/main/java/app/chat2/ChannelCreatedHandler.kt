/*
 * Saves the channel from a creation event. If the event has a system message, it stores a copy
 * flagged as deleted and moves the channel's latest range to that message's id; the !! throws if
 * the id is null.
 */
package app.chat2

import app.model.CreateChannel

class ChannelCreatedHandler(
        private val chatSession: MessageUseCase) : Function1<CreateChannel, Unit> {
    override fun invoke(p1: CreateChannel) = with(chatSession) {
        chatRepository.saveChannel(p1.toChannelParams())
        p1.sysMessage?.let {
            val replaceMessage = it.copy(isDeleted = true)
            chatRepository.saveMessage(replaceMessage)
            chatRepository.updateLatestRange(p1.id, replaceMessage.id!!)
        }
        Unit
    }
}
