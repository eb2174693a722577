/*
 * Calls renameGroup with the stored channelId, then the received string, then the stored content,
 * in that order.
 */
package app.chat2

internal class ChannelMessageSender(private val chatRoom: MessageUseCase, private val channelId: Int, private val content: String): (String) -> Any {
	override fun invoke(p1: String): Any {
		return chatRoom.chatRepository.renameGroup(this.channelId, p1, this.content)
	}
}
