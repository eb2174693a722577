package app.mapper

import app.entity.EntityChannel

/**
 * Each element must be an EntityChannel, or the cast fails. The shown channels. Maps them to domain channels.
 */
object ChannelEntitiesMapper : (Any) -> Any {
    override fun invoke(list: Any): Any = (list as List<*>).map { (it as EntityChannel).toDomainModel() }
}
