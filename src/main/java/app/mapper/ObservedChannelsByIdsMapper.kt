package app.mapper

import app.entity.EntityChannel

/**
 * Each element must be an EntityChannel, or the cast fails. Each emission of the watched channels. Maps them to domain channels.
 */
object ObservedChannelsByIdsMapper : (Any) -> Any {
    override fun invoke(list: Any): Any = (list as List<*>).map { (it as EntityChannel).toDomainModel() }
}
