package app.chat2

import app.model.Message2

/**
 * Once a forward has failed, drops its stand-in (fake) messages from each channel it was sent to, so
 * that the chats no longer show them as sending.
 */
class FakeMessageRemover(
    private val owner: ChatRepository,
    private val channelIds: List<Int>,
    private val fakeMessages: List<Message2>,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        val clientMessageIds = fakeMessages.map { it.clientMessageId }
        channelIds.forEach { owner.chatService.deleteMessagesLocal(it, clientMessageIds) }
    }
}
