/*
 * Passes the stored query and the received channel list to updateTags and returns its result.
 */
package app.chat2

import app.model.Channel

internal class ChannelSearcher(private val chatRoom: MessageUseCase, private val query: String): (List<Channel>) -> Any {
	override fun invoke(p1: List<Channel>): Any {
		return chatRoom.userRepository.updateTags(this.query, p1)
	}
}
