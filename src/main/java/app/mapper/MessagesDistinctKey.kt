package app.mapper

import app.entity.EntityMessage

/**
 * Two emissions with the same client ids, states and texts count as one.
 */
object MessagesDistinctKey : (Any) -> Any {
    override fun invoke(list: Any): Any = (list as List<*>).map {
        val message = it as EntityMessage
        Triple(message.clientMessageId, message.sendingState, message.message + message.metadata)
    }
}
