/*
 * Stores a last-seen date for channelId, taken from a message list or a channel-detail list.
 */
package app.chat2

import app.model.ChannelDetail
import app.model.Message2

internal class LastMessageDateUpdater(private val chatRoom: MessageUseCase,private val channelId: Int):
		(List<Message2>, List<ChannelDetail>) -> Unit {
	override fun invoke(p1: List<Message2>, p2: List<ChannelDetail>) {
		// The first message's updatedAt wins; an empty message list or a null updatedAt falls back
		// to the first detail's createdAt, and an empty detail list then throws
		// NoSuchElementException.
		val latestDate = p1.firstOrNull()?.updatedAt ?: p2.first().createdAt
		chatRoom.chatRepository.setLastSeen(this.channelId, latestDate)
	}

}
