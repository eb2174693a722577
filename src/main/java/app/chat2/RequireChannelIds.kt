/*
 * Returns the first channel's userIds; an empty list, or a first channel whose userIds is null,
 * throws NoChannelException.
 */
package app.chat2

import app.model.Channel
import id.co.velrotro.domain.model.exception.NoChannelException

internal object RequireChannelIds:(List<Channel>) -> List<Int>{
	override fun invoke(list: List<Channel>): List<Int> {
		return list.firstOrNull()?.userIds ?: throw NoChannelException()
	}
}
