package app.range

/**
 * A closed range of values.
 *
 * @param T the type of range boundary values.
 */
interface ClosedRange<T : Comparable<T>> : Range<T> {

    /**
     * Checks whether [first] and [second] are in the order of this range.
     */
    fun isOrdered(first: T, second: T): Boolean

    /**
     * Checks whether this range is empty.
     */
    fun isEmpty(): Boolean
}
