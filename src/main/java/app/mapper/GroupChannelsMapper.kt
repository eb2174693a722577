package app.mapper

import app.entity.EntityChannel

/**
 * Each element must be an EntityChannel, or the cast fails. The stored group channels. Maps them to domain channels.
 */
object GroupChannelsMapper : (Any) -> Any {
    override fun invoke(list: Any): Any = (list as List<*>).map { (it as EntityChannel).toDomainModel() }
}
