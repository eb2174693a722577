package app.mapper

import app.entity.EntityChannel

/**
 * Each element must be an EntityChannel, or the cast fails. Direct channels loaded by their other user. Maps them to domain channels.
 */
object ChannelsByUserMapper : (Any) -> Any {
    override fun invoke(list: Any): Any = (list as List<*>).map { (it as EntityChannel).toDomainModel() }
}
