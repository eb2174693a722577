package app.mapper

import app.entity.EntityMessage

/**
 * Each element must be an EntityMessage, or the cast fails. Messages found by keyword, as domain messages.
 */
object KeywordSearchMapper : (Any) -> Any {
    override fun invoke(list: Any): Any = (list as List<*>).map { (it as EntityMessage).toModel() }
}
