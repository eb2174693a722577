package app.chat2

import app.item.DateItem

/**
 * Wraps [comparator] so that when it considers two items equal, they are ordered by
 * [DateItem.timestamp] descending.
 */
class TieBreakingComparator<T>(
    baseComparator: BaseComparator
) : Comparator<DateItem> {
    val comparator: Comparator<DateItem> = baseComparator

    override fun compare(
        o1: DateItem,
        o2: DateItem
    ): Int {
        val secondaryItem = o1
        val primaryItem = o2
        // The base comparator decides first; only ties use timestamps. For example, timestamps 5
        // and 9 put the item with 9 ahead.
        val base = comparator.compare(secondaryItem, primaryItem)
        return if (base == 0) compareValues(
            primaryItem.timestamp,
            secondaryItem.timestamp
        ) else base
    }
}
