/*
 * Drops every -1 from an id list and keeps nulls and all other ids in their order.
 */
package app.chat2

class DropUnsetIdsFilter: (List<Int?>) -> List<Int?> {
    override fun invoke(it: List<Int?>): List<Int?> {
        return it.filter {it != -1 }
    }

    companion object {
        val instance = DropUnsetIdsFilter()
    }
}
