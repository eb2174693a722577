/*
 * Fetches the channel for the stored channelId and the current user id on each invocation.
 */
package app.chat2

internal class ChannelFetcher(private val chatRoom: MessageUseCase, private val channelId: Int):
		(Unit) -> Any {
	override fun invoke(p1: Unit): Any {
		return this.chatRoom.chatRepository
			.fetchChannel(this.channelId, this.chatRoom.userRepository.getUserId())
	}
}
