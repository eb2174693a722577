package app.chat2

import app.model.Channel
import id.co.velrotro.domain.model.exception.NoChannelException

object ChannelIdsExtractor : (List<Channel>) -> List<Int> {
	/**
	 * A null from w0 or null users throws NoChannelException, never returning empty.
	 */
	override fun invoke(channels: List<Channel>) =
			channels.firstOrNull()?.users ?: throw NoChannelException()
}
