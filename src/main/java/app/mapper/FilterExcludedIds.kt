/*
 * Drops every contact whose phone appears in the given set and keeps the rest in their original
 * order.
 */
package app.mapper

import app.entity.EntityContact

object FilterExcludedIds : Function1<Pair<List<EntityContact>, Set<String>>, List<EntityContact>> {
    override fun invoke(p1: Pair<List<EntityContact>, Set<String>>): List<EntityContact> {
        val (items, deviceNumbers) = p1
        return items.filterNot { deviceNumbers.contains(it.phone) }
    }
}
