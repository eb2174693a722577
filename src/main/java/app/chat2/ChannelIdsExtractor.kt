package app.chat2

import app.model.Channel
import id.co.velrotro.domain.model.exception.NoChannelException

object ChannelIdsExtractor : (List<Channel>) -> List<Int> {
	/**
	 * An empty list throws NoChannelException, never returning empty.
	 */
	override fun invoke(channels: List<Channel>) =
			channels.firstOrNull()?.userIds ?: throw NoChannelException()
}
