/*
 * Hands each received message list straight to uploadAttachments and returns that call's result.
 */
package app.chat2

import app.model.Message2

internal class ChannelListLoader(private val chatRoom: MessageUseCase): (List<Message2>) -> Any {
	override fun invoke(p1: List<Message2>): Any {
		return chatRoom.chatRepository.uploadAttachments(p1)
	}
}
