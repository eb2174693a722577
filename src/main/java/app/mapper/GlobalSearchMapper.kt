package app.mapper

import app.entity.EntityMessage

/**
 * Each element must be an EntityMessage, or the cast fails. Messages of every channel that match the search, as domain messages.
 */
object GlobalSearchMapper : (Any) -> Any {
    override fun invoke(list: Any): Any = (list as List<*>).map { (it as EntityMessage).toModel() }
}
