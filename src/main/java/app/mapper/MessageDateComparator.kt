package app.mapper

import app.model.Message

/**
 * Orders messages by creation date, oldest first.
 */
class MessageDateComparator<T : Message> : Comparator<T> {
    override fun compare(a: T, b: T): Int = a.createdAt.compareTo(b.createdAt)
}
