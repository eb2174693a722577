package app.mapper

import app.entity.EntityChannel
import app.entity.EntityMessage

/**
 * Every stored message and channel, as domain models.
 */
object AllDataCombiner : (Any, Any) -> Any {
    override fun invoke(messages: Any, channels: Any): Any = Pair(
        (messages as List<*>).map { (it as EntityMessage).toModel() },
        (channels as List<*>).map { (it as EntityChannel).toDomainModel() },
    )
}
