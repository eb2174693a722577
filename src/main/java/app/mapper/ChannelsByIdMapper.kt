package app.mapper

import app.entity.EntityChannel

/**
 * Each element must be an EntityChannel, or the cast fails. Channels loaded by id. Maps them to domain channels.
 */
object ChannelsByIdMapper : (Any) -> Any {
    override fun invoke(list: Any): Any = (list as List<*>).map { (it as EntityChannel).toDomainModel() }
}
