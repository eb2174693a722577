package app.contacts

import app.model.ChannelType
import id.co.velrotro.app.data.remote.request.CreateChannelRequest
import app.search.SearchParams
import sd.v0_2

internal class SearchResultMapper(private val params: SearchParams) :
	(Int) -> CreateChannelRequest {

	/**
	 * The integer becomes the unread message count. The channel type is always
	 * DistinctChannelType.
	 */
	override fun invoke(integer: Int) = CreateChannelRequest(
		channelName = params.name,
		channelProfilePic = params.avatar,
		participants = v0_2.y(params.contacts),
		unreadMessage = integer,
		type = ChannelType.DistinctChannelType
	)
}
