package app.mapper

import app.entity.EntityChannel

/**
 * Each element must be an EntityChannel, or the cast fails. Channels loaded by id. Maps them to domain channels.
 */
object ChannelsByIdMapper : (Any) -> List<app.model.Channel> {
    override fun invoke(list: Any): List<app.model.Channel> = (list as List<*>).map { (it as EntityChannel).toDomainModel() }
}
