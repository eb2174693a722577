/*
 * Orders messages by ascending id; compareValues sorts null ids first.
 */
package app.mapper

import app.model.Message2

object MessageComparator : Comparator<Message2> {
    override fun compare(previous: Message2, current: Message2): Int {
        return compareValues(previous.id, current.id)
    }
}
