package app.mapper

import app.entity.EntityContact

/**
 * Each element must be an EntityContact, or the cast fails.
 */
object ContactEntitiesMapper : (Any) -> Any {
    override fun invoke(list: Any): Any = (list as List<*>).map { (it as EntityContact).toDomainModel() }
}
