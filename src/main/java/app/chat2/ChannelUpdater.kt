/*
 * Observes media updates for the stored channelId from the message's id and createdAt; a message
 * with a null id throws NullPointerException.
 */
package app.chat2

import app.model.Message2

internal class ChannelUpdater(private val chatRoom: ChatReadSync, private val channelId: Int):
		(Message2) -> Any {
	override fun invoke(p1: Message2): Any {
		return chatRoom.readRecordRepository
			.observeMediaUpdates(this.channelId, p1.id!!, p1.createdAt)
	}
}
