/*
 * Turns message search results into SearchMessageCount rows, copying channel id, name, message
 * count, avatar and the official-account flag.
 */
package app.mapper

import app.entity.CustomEntitySearch
import app.model.ChannelType
import app.model.SearchMessageCount

object MessageMapper : (Any) -> Any {
    override fun invoke(searchResultList: Any): Any {
        return (searchResultList as List<*>).map { entitySearch ->
            SearchMessageCount(
                channelId = (entitySearch as CustomEntitySearch).channelId,
                name = entitySearch.name,
                messageCount = entitySearch.messageCount,
                avatarUrl = entitySearch.avatarUrl,
                channelType = when(entitySearch.channelType) {
                    // The raw channelType is compared with the value of each known ChannelType; a
                    // value that matches neither becomes UnknownChannelType, so an unrecognised
                    // type does not cause a failure.
                    ChannelType.DistinctChannelType.value -> ChannelType.DistinctChannelType
                    ChannelType.GroupType.value -> ChannelType.GroupType
                    else -> ChannelType.UnknownChannelType
                },
                isOfficialAccount = entitySearch.isOfficialAccount
            )
        }
    }
}
