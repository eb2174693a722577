package app.mapper

import app.entity.EntityChannel

/**
 * The contacts with their direct channels, the channels as domain channels.
 */
object ContactsChannelsMapper : (Any) -> Any {
    override fun invoke(pair: Any): Any {
        val (contacts, channels) = pair as Pair<*, *>
        return Pair(contacts, (channels as List<*>).map { (it as EntityChannel).toDomainModel() })
    }
}
