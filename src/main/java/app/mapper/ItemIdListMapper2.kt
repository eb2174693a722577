/*
 * Converts each EntityAddress through toEntity, keeping list order and size.
 */
package app.mapper

import app.entity.EntityAddress

object ItemIdListMapper2 : (List<EntityAddress>) -> List<Any?> {
    override fun invoke(it: List<EntityAddress>): List<Any?> = it.map(EntityAddress::toEntity)
}
