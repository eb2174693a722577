/*
 * Returns a new list ordered by ByTimestampComparator and leaves the input list as it is.
 */
package app.chat2

object ListSorter : Function1<List<Any?>, List<Any?>> {
    override fun invoke(list: List<Any?>): List<Any?> = list.sortedWith(ByTimestampComparator<Any?>())
}
