/*
 * Returns a new sorted copy of the list, ordered by a TieBreakingComparator that wraps a
 * ByDateComparator.
 */
package app.chat2

internal object DistinctFlattenMapper : (List<*>) -> Any {
    override fun invoke(it: List<*>): Any = it.sortedWith(TieBreakingComparator(ByDateComparator()))
}
