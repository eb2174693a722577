package app.mapper

import app.entity.ChannelListItem
import app.model.Channel
import app.model.ChannelType

/**
 * Keeps the channels whose type the app knows; a channel of unknown type has no screen to open.
 */
object ChannelDomainMapper : (Any) -> Any {
    override fun invoke(list: Any): Any =
        (list as List<*>).filter { (it as Channel).channelType != ChannelType.UnknownChannelType }
            .map { ChannelListItem(it as Channel) }
}
