package app.mapper

import app.entity.EntityChannel
import app.entity.EntityMessage

/**
 * The channel's latest message paired with the channel, both as domain models; either may be missing.
 */
object ChannelWithMessagesMapper : (Any) -> Any {
    override fun invoke(pair: Any): Any {
        val (message, channel) = pair as Pair<*, *>
        return Pair((message as EntityMessage?)?.toModel(), (channel as EntityChannel?)?.toDomainModel())
    }
}
