package app.mapper

import app.entity.MessageRange

/**
 * Orders message ranges by their first id, so neighbours come one after another.
 */
class MessageRangeComparator<T : MessageRange> : Comparator<T> {
    override fun compare(a: T, b: T): Int = a.range.first.compareTo(b.range.first)
}
