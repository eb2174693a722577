/*
 * Turns a channel id into a distinct-channel creation request for the held contact, copying its
 * name and avatar and passing its id through v0_2.y for userIds.
 */
package app.contacts

import app.model.ChannelType
import app.model.CreateChannelRequest2
import app.domain.ContactDomain
import sd.v0_2

internal class SearchResultMapper(private val params: ContactDomain) :
	(Int) -> CreateChannelRequest2 {

	override fun invoke(integer: Int) = CreateChannelRequest2(
		name = params.name,
		avatar = params.avatar,
		userIds = v0_2.y(params.id),
		channelId = integer,
		channelType = ChannelType.DistinctChannelType
	)
}
